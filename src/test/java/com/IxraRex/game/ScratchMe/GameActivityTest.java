/*
 * Robolectric tests, in native graphics mode so drawing yields real pixels, that enter the game
 * through the cover's play button and drive it with synthetic touches. frames() plays the surface
 * host. It creates and sizes the view's surface, lets its render thread draw a set number of
 * frames into a bitmap, then destroys the surface and waits for the thread to end. Pixel checks
 * compare against each drawable's top-left pixel. The hidden target and the sound pool are
 * private, so they are read by reflection. Static game and cover fields are reset before each test
 * because they persist across tests in one JVM.
 */
package com.IxraRex.game.ScratchMe;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.IxraRex.game.basic.BasicGameView;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private GameActivity game;
	private int targetX;
	private int targetY;

	@Before
	public void playFromTheCover() throws Exception {
		// As in a new process.
		GameActivity.gameState = 0;
		// Static counters outlive activities, so they are zeroed here to keep one test's play from
		// leaking into the next.
		GameActivity.touchCount = 0;
		// Starting from the cover's button gives the game the intent and level the cover sets up;
		// the first test expects level 1 afterwards.
		Robolectric.setupActivity(CoverActivity.class).findViewById(R.id.touchme).performClick();
		game = Robolectric.buildActivity(GameActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		// The target position is read so touches can hit or miss it on purpose.
		targetX = (Integer) field(game, "targetX");
		targetY = (Integer) field(game, "targetY");
	}

	@Test
	public void playDrawsTheSceneAndAScratchAtTheTouch() throws Exception {
		assertEquals(1, CoverActivity.level);
		// This keeps the touch at least 100 px from the target, so it is a miss: for targetX 150
		// it picks 260, and for targetX 160 it picks 60.
		int x = targetX < 160 ? 260 : 60;
		touch(x, 400);

		Bitmap frame = frames(320, 480, 1);
		assertEquals(colour(R.drawable.background), frame.getPixel(160, 300));
		assertEquals(colour(R.drawable.setting1), frame.getPixel(16, 20));
		assertEquals(colour(R.drawable.setting2), frame.getPixel(236, 21));
		assertEquals(colour(R.drawable.setting3), frame.getPixel(16, 256));
		assertEquals(colour(R.drawable.setting4), frame.getPixel(304, 236));
		assertEquals(colour(R.drawable.scrollbar), frame.getPixel(100, 5));
		// The scratch mark changes the pixel at the touch point but not 30 px below it.
		assertNotEquals(colour(R.drawable.background), frame.getPixel(x, 400));
		assertEquals(colour(R.drawable.background), frame.getPixel(x, 430));
	}

	@Test
	public void hitRaisesTheOverlayAndPlaysAHitSound() throws Exception {
		touch(targetX, targetY);

		assertTrue(played(R.raw.hengheng1) || played(R.raw.hengheng2));
		Bitmap frame = frames(320, 480, 1);
		// Samples the side of the screen away from the target, clear of the scratch at the hit;
		// the overlay's top edge lies between rows 399 and 401.
		int x = targetX < 160 ? 300 : 20;
		assertEquals(colour(R.drawable.hongbu), frame.getPixel(x, 401));
		assertEquals(colour(R.drawable.background), frame.getPixel(x, 399));
	}

	@Test
	public void missPointsTowardTheSpotAndTakesBackAHit() throws Exception {
		touch(targetX, targetY);
		// A miss 30 px left of the target is expected to play the right cue and cancel the single
		// hit, leaving hitCount at 0.
		touch(targetX - 30, targetY);
		assertTrue(played(R.raw.right));
		assertEquals(0, game.hitCount);
		assertEquals(480, game.remainingDistance);

		// A miss 30 px above plays the down cue, and hitCount stays at 0 instead of going below
		// it.
		touch(targetX, targetY - 30);
		assertTrue(played(R.raw.down));
		assertEquals(0, game.hitCount);
	}

	@Test
	public void sixNetHitsClearTheLevel() throws Exception {
		for (int i = 0; i < 6; i++) {
			touch(targetX, targetY);
		}
		// The win is only checked after a frame has been drawn, so one frame must run before
		// gameState and the started screen are inspected.
		frames(320, 480, 1);

		assertEquals(1, GameActivity.gameState);
		assertEquals(GameOverActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void timeScoreOf500EndsTheLevel() throws Exception {
		// Starting at 499 means a single frame is enough to reach the limit of 500 that ends the
		// level with state 3.
		GameActivity.timeScore = 499;
		frames(320, 480, 1);

		assertEquals(3, GameActivity.gameState);
		assertTrue(played(R.raw.bad));
		assertEquals(GameOverActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backKeyResetsTheRunAndOpensTheCover() {
		touch(targetX, targetY);
		CoverActivity.totalScore = 86;
		// Back must clear touch count, level and total score even after a hit and a nonzero score.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertEquals(0, GameActivity.touchCount);
		assertEquals(0, CoverActivity.level);
		assertEquals(0, CoverActivity.totalScore);
		Intent cover = shadowOf(app).getNextStartedActivity();
		assertEquals(CoverActivity.class.getName(), cover.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void renderThreadScalesFramesToTheSurfaceAndEndsWithIt() throws Exception {
		// At 640x960, twice the 320x480 reference, the setting4 pixel moves to doubled
		// coordinates, so frames follow the size given in surfaceChanged.
		Bitmap frame = frames(640, 960, 1);
		assertEquals(colour(R.drawable.setting4), frame.getPixel(2 * 304, 2 * 236));
	}

	private void touch(int x, int y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Plays the host's surface for the game view: a bitmap of the given size takes the given number
	 * of frames, then the surface is destroyed and its render thread must end.
	 */
	private Bitmap frames(int width, int height, int count) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		AtomicInteger allowed = new AtomicInteger();
		CountDownLatch drawn = new CountDownLatch(count);
		Thread[] renderer = new Thread[1];
		// The holder hands out a canvas on the bitmap only while permits remain and null after
		// that, so at most count frames are drawn however fast the loop runs. It also records the
		// render thread so it can be joined.
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				renderer[0] = Thread.currentThread();
				return allowed.getAndDecrement() > 0 ? new Canvas(bitmap) : null;
			}

			@Override
			public void unlockCanvasAndPost(Canvas canvas) {
				drawn.countDown();
			}
		};
		BasicGameView view = (BasicGameView) game.findViewById(R.id.game_area);
		// The custom holder is fed to every callback the view registered on its fake holder.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
			// Permits are granted only after surfaceChanged, so no frame is drawn before the size
			// is known; the latch then waits up to 10 s for count posts.
			allowed.set(count);
			assertTrue(drawn.await(10, SECONDS));
			callback.surfaceDestroyed(holder);
		}
		// After the surface is destroyed the render thread must finish within 10 s, or the test
		// fails.
		renderer[0].join(10000);
		assertFalse(renderer[0].isAlive());
		// Idling the main looper runs work posted during the frames before the caller checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
		return bitmap;
	}

	private int colour(int drawable) {
		return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
	}

	private boolean played(int sound) throws Exception {
		// Two private fields lead to the SoundPool, whose shadow records which raw resources were
		// played.
		Object pool = field(field(game, "soundPlayer"), "soundPool");
		return shadowOf((SoundPool) pool).wasResourcePlayed(sound);
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
