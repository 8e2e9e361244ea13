// Stand-in for an analytics session tracker: it records nothing and sends nothing.
package com.analytics.tracking.session;

import android.content.Context;

public final class SessionTracker {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
