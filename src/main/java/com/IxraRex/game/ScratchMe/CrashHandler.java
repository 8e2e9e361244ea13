/*
 * Sets a process-wide default uncaught-exception handler. On a crash it turns the stack trace into
 * an emailed bug report through BugReportSender, then passes the exception to whichever default
 * handler was set before it. install creates the handler at most once, and the constructor
 * captures the earlier handler and the report title from resources.
 */
package com.IxraRex.game.ScratchMe;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Context context;
	private Thread.UncaughtExceptionHandler previousHandler;
	private String reportTitle;

	private static volatile boolean installed = false;

	private CrashHandler(Context context) {
		this.context = context;
		this.reportTitle = context.getString(R.string.title_bug_report);
		this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized void install(Context context) {
		if (!installed) {
			installed = true;
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
		}
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		// The stack trace is printed into memory so that it can become the email body.
		ByteArrayOutputStream errStream = new ByteArrayOutputStream();
		PrintStream pstream = new PrintStream(errStream);
		e.printStackTrace(pstream);
		BugReportSender.sendBugReport(this.context, this.reportTitle,
				errStream.toString());

		// Chaining lets the earlier handler run after the report intent is started; when there was
		// none, the method simply returns.
		if (this.previousHandler != null) {
			this.previousHandler.uncaughtException(t, e);
		}
	}
}
