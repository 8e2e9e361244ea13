/*
 * Robolectric tests for the screens reached after a level and from the cover. GameOverActivity
 * shows a score tally when gameState is 1 and a game-over summary when it is 3. ScoreActivity
 * shows stored scores, and MoreActivity shows a web page. Each test sets the static game and cover
 * fields these screens read, then checks displayed text, the best and last values in
 * SharedPreferences, and which activity each button or back key starts.
 */
package com.IxraRex.game.ScratchMe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Opens the private preferences file the screens use, so tests can seed and read the best and
	 * last scores.
	 */
	private final SharedPreferences preferences = app.getSharedPreferences("preferences",
			Activity.MODE_PRIVATE);

	@Test
	public void tallyCountsUpAndNextOpensTheNextLevel() throws Exception {
		// Expected tally: 100 ÷ 10 gives 10 for scratches and 100 − 24 gives 76 for time. Their
		// sum, 86, is the level score, and 100 + 86 gives the new total of 186, which is stored as
		// soon as the screen is created.
		GameActivity.gameState = 1;
		GameActivity.touchCount = 10;
		GameActivity.timeScore = 120;
		CoverActivity.totalScore = 100;
		GameOverActivity tally = Robolectric.setupActivity(GameOverActivity.class);

		assertEquals("100 ÷10 = ", text(tally, R.id.Scratch));
		assertEquals("100 -24 =", text(tally, R.id.time));
		assertEquals("10 + 76 =", text(tally, R.id.Score));
		assertEquals("100 + 86 =", text(tally, R.id.Scor));
		assertEquals(186, CoverActivity.totalScore);
		// The results count up on a ticker thread, so this loop polls up to 300 times at 100 ms,
		// idling the main looper to apply posted text updates, until Total reads 186.
		for (int tick = 0; tick < 300 && !"186".equals(text(tally, R.id.Total)); tick++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("10", text(tally, R.id.Scratchfruit));
		assertEquals("76", text(tally, R.id.timefruit));
		assertEquals("86", text(tally, R.id.Level));
		assertEquals("186", text(tally, R.id.Total));

		// Next must clear the touch count and time score, start the game, and let the ticker end
		// within a second.
		tally.findViewById(R.id.next).performClick();
		assertEquals(0, GameActivity.touchCount);
		assertEquals(0, GameActivity.timeScore);
		assertEquals(GameActivity.class.getName(), nextStarted());
		tally.ticker.join(1000);
		assertFalse(tally.ticker.isAlive());
	}

	@Test
	public void gameOverStoresTheRunAndItsButtonsWork() {
		// A stored best of 300 beats this run's 250, so best stays at 300 while last becomes 250.
		preferences.edit().putInt("best", 300).commit();
		GameActivity.gameState = 3;
		CoverActivity.level = 4;
		CoverActivity.totalScore = 250;
		GameOverActivity over = Robolectric.setupActivity(GameOverActivity.class);

		assertEquals("Level 4", text(over, R.id.leve));
		assertEquals("250", text(over, R.id.sc));
		assertEquals(300, preferences.getInt("best", 0));
		assertEquals(250, preferences.getInt("last", 0));
		over.findViewById(R.id.more).performClick();
		assertEquals(MoreActivity.class.getName(), nextStarted());
		over.findViewById(R.id.menu).performClick();
		assertEquals(0, CoverActivity.level);
		assertEquals(0, CoverActivity.totalScore);
		assertEquals(CoverActivity.class.getName(), nextStarted());
		assertTrue(over.isFinishing());

		// A later game-over with 400 beats the stored best, so both keys become 400.
		CoverActivity.totalScore = 400;
		Robolectric.setupActivity(GameOverActivity.class);
		assertEquals(400, preferences.getInt("best", 0));
		assertEquals(400, preferences.getInt("last", 0));
	}

	@Test
	public void backKeyOnGameOverSavesResetsAndOpensTheCover() {
		GameActivity.gameState = 3;
		CoverActivity.level = 2;
		CoverActivity.totalScore = 250;
		GameOverActivity over = Robolectric.setupActivity(GameOverActivity.class);
		// Preferences are cleared after the screen is created, so the 250 found later shows that
		// the back key itself saves the run.
		preferences.edit().clear().commit();

		over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(250, preferences.getInt("best", 0));
		assertEquals(250, preferences.getInt("last", 0));
		assertEquals(0, CoverActivity.level);
		assertEquals(0, CoverActivity.totalScore);
		assertEquals(CoverActivity.class.getName(), nextStarted());
		assertTrue(over.isFinishing());
	}

	@Test
	public void backKeyOnTheTallyStopsItsTicker() throws Exception {
		// Back during the tally must also stop the ticker thread, not only leave the screen.
		GameActivity.gameState = 1;
		GameActivity.touchCount = 10;
		GameOverActivity tally = Robolectric.setupActivity(GameOverActivity.class);

		tally.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CoverActivity.class.getName(), nextStarted());
		tally.ticker.join(1000);
		assertFalse(tally.ticker.isAlive());
	}

	@Test
	public void scoresShowBestAndLastAndMenuOpensTheCover() {
		preferences.edit().putInt("best", 300).putInt("last", 250).commit();
		Robolectric.setupActivity(CoverActivity.class).findViewById(R.id.sc).performClick();
		ScoreActivity scores = Robolectric.buildActivity(ScoreActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();

		// Scores are shown with a leading space.
		assertEquals(" 300", text(scores, R.id.best));
		assertEquals(" 250", text(scores, R.id.last));
		scores.findViewById(R.id.meun).performClick();
		assertEquals(CoverActivity.class.getName(), nextStarted());
	}

	@Test
	public void moreLoadsTheGamesPageAndBackOpensTheCover() {
		GameActivity.gameState = 3;
		Robolectric.setupActivity(GameOverActivity.class).findViewById(R.id.more).performClick();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();

		// The title is fixed text, and the web view must have loaded the games page on creation.
		assertEquals("More Sample Games", more.getActionBar().getTitle());
		assertEquals("http://www.games.example/",
				shadowOf((WebView) more.findViewById(R.id.WebView)).getLastLoadedUrl());
		more.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(CoverActivity.class.getName(), nextStarted());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String nextStarted() {
		// Each call removes the intent it returns, so successive calls see started activities in
		// order.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}
}
