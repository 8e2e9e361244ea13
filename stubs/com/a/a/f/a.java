// Stand-in for an analytics SDK's session calls: they record nothing and send nothing.
package com.a.a.f;

import android.content.Context;

public final class a {
	/** A screen pauses. */
	public static void a(Context context) {
	}

	/** A screen resumes. */
	public static void b(Context context) {
	}

	/** The app starts from its cover. */
	public static void e(Context context) {
	}
}
