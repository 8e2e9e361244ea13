/*
 * Robolectric tests that start the cover screen and check three things. Creating it zeroes the
 * run's shared static level and score. Its two buttons start the score and game screens. It
 * installs a process-wide crash handler that starts a bug-report mail and then passes the
 * throwable on to the handler that was set before it. The crash tests clear the handler's install
 * guards first, then create the cover, and only then fetch the default handler, which the cover is
 * expected to have replaced.
 */
package com.IxraRex.game.ScratchMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void coverShowsItsButtonsAndResetsTheRun() {
		// Nonzero values go in before the cover is created, so the zero checks below show that
		// creating it resets them.
		CoverActivity.level = 3;
		CoverActivity.totalScore = 250;
		CoverActivity cover = Robolectric.setupActivity(CoverActivity.class);

		assertEquals(0, CoverActivity.level);
		assertEquals(0, CoverActivity.totalScore);
		// A positive height shows each button was laid out and measured, not only inflated.
		assertTrue(cover.findViewById(R.id.sc).getHeight() > 0);
		assertTrue(cover.findViewById(R.id.touchme).getHeight() > 0);
		assertEquals(1, ((ViewGroup) cover.findViewById(R.id.score)).getChildCount());

		cover.findViewById(R.id.sc).performClick();
		// getNextStartedActivity removes the intent it returns, so each click's started screen is
		// read in turn.
		assertEquals(ScoreActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		cover.findViewById(R.id.touchme).performClick();
		assertEquals(GameActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void crashAfterTheCoverStartedMailsAReport() throws Exception {
		startAsNewProcess();
		// The array lets the lambda record what reaches the earlier handler; it is set before the
		// cover starts so the installed handler has something to chain to.
		Throwable[] passedOn = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
		Robolectric.setupActivity(CoverActivity.class);

		IllegalStateException crash = new IllegalStateException("broken job");
		// The handler is called directly instead of throwing, so the test thread lives on and the
		// resulting intent can be inspected.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

		Intent mail = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:bug-report@developer.example", mail.getDataString());
		assertEquals(app.getString(R.string.title_bug_report),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The body's first line lists device model, firmware, brand and app version separated by
		// commas; the second line is the throwable's toString.
		String[] body = mail.getStringExtra(Intent.EXTRA_TEXT).split("\n");
		assertEquals("Device model: " + Build.MODEL + ",Firmware version: " + Build.VERSION.RELEASE
				+ ",Brand: " + Build.BRAND + ",App version:1.0", body[0]);
		assertEquals("java.lang.IllegalStateException: broken job", body[1]);
		// The same throwable object must reach the handler that was in place before the cover
		// installed its own.
		assertEquals(crash, passedOn[0]);
	}

	@Test
	public void crashWithNoMailAppShowsAToast() throws Exception {
		startAsNewProcess();
		Robolectric.setupActivity(CoverActivity.class);
		// With checkActivities on, starting an intent that no activity resolves throws, so the
		// mail cannot open and the handler is expected to show the failure toast instead.
		shadowOf(app).checkActivities(true);

		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("broken job"));

		assertEquals(app.getString(R.string.send_email_failed), ShadowToast.getTextOfLatestToast());
	}

	/** The crash handler is installed once a process; each test here starts from none. */
	private static void startAsNewProcess() throws Exception {
		// Both install guards are reset by reflection; the installer's guard is an AtomicBoolean,
		// so it is set back to false in place rather than replaced.
		Field installed = CrashHandler.class.getDeclaredField("installed");
		installed.setAccessible(true);
		installed.setBoolean(null, false);
		installed = CrashHandlerInstaller.class.getDeclaredField("installed");
		installed.setAccessible(true);
		((AtomicBoolean) installed.get(null)).set(false);
		// With no default handler left, the one the cover installs has nothing earlier to chain to
		// unless the test sets one first.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}
}
