/*
 * Guards CrashHandler.install with its own atomic flag, so that only the first call from any
 * activity reaches it.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandlerInstaller {
	private static AtomicBoolean installed = new AtomicBoolean(false);

	public static synchronized void install(Activity activity) {
		if (!installed.getAndSet(true)) {
			CrashHandler.install(activity);
		}
	}
}
