/*
 * Runs one round by placing a hidden target at random and testing each tap against a 50-pixel
 * square around it. Hits and misses change the counters and pick a sound id, which GameScene is
 * given before SoundPlayer plays. GameScene signals the end of the round through gameHandler,
 * which opens GameOverActivity. gameState then tells that screen whether to show a round summary
 * (state 1, after six net hits) or the final result. The static touch and score fields are shared
 * with GameOverActivity, which reads and resets them.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.IxraRex.game.basic.BasicGameView;

/**
 * 游戏界面Activity
 * 
 */
public class GameActivity extends Activity {
	public static int touchX;
	public static int touchY;
	public static int timeScore;
	/**
	 * Counts every press, hits included; GameOverActivity divides 100 by it to get the scratch
	 * points.
	 */
	public static int touchCount = 0;
	/**
	 * 0 at first, 2 once six net hits are reached, then turned into 1 or 3 by gameHandler when the
	 * round ends.
	 */
	public static int gameState = 0;
	/**
	 * 引入BasicGameView
	 */
	private BasicGameView gameView;
	private GameScene gameDrawer;
	/**点的位置*/
	private int targetX;
	private int targetY;
	/** 音效编号 */
	private int soundId = 20;
	/** 点击属性*/
	public boolean handled;
	/**
	 * Set on ACTION_DOWN and cleared on ACTION_UP, so only the first down before an up stores new
	 * touch coordinates.
	 */
	private int touchActive = 0;
	/**
	 * Lets only the first matching miss zone set direction for a touch; cleared at the end of
	 * every down event.
	 */
	private int moveLock;
	/** 声音*/
	private SoundPlayer soundPlayer;	
	/**先前时间*/
	public long lastTime = 0L;
	public long frameTime = 0L;
	public long timer = 0L;
	/**
	 * Starts at 480 and moves by 80 per hit or undone hit, so six net hits bring it to 0.
	 */
	public int remainingDistance = 480;
	/**
	 * Net hits: one more per hit, one fewer per miss while above zero; reaching 6 wins the round.
	 */
	public int hitCount = 0;
	/**
	 * Zone of the last touch: 9 for a hit, 1 to 8 for where a miss lay relative to the target; it
	 * keeps its old value when no miss test matches.
	 */
	public int direction = 0;

	/** 广告属性 */
	private AdBanner adBanner = new AdBanner();

	/** 创建游戏根据游戏状态做出相应操作 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置全屏和屏幕常亮
		Window window = this.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game);
		// 错误报告
		CrashHandlerInstaller.install(this);
		// 绑定ID
		gameView = (BasicGameView) findViewById(R.id.game_area);
		// 点的位置
		targetX = (int) (Math.random() * 285) + 35;
		// With the line above this gives x in 35..319 and y in 60..459, since the truncated random
		// parts run 0..284 and 0..399.
		targetY = (int) (Math.random() * 400) + 60;
		// 级别+1
		CoverActivity.level++;
		// 运行游戏
		gameDrawer = new GameScene(this, gameHandler);
		gameView.setScene(gameDrawer);
		// gameHandler is a field initialised before onCreate runs, so the scene gets a live
		// handler here.
		gameDrawer.start();
		// 播放声音
		soundPlayer = new SoundPlayer(this);
		// 初始化
		timeScore = 0;
		// 广告展现
		adBanner.showAd(this);
	}

	/** 点按键的操作 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Back ends the whole session: all shared counters are cleared, and CLEAR_TOP returns to
		// an existing cover instead of stacking a new one.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			touchCount = 0;
			timeScore = 0;
			CoverActivity.level = 0;
			CoverActivity.totalScore = 0;
			// 跳转到游戏封面
			Intent intent = new Intent(this, CoverActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return handled;
	}

	/** 停止游戏 */
	@Override
	public void onPause() {

		super.onPause();
		// 结束友盟统计
		com.a.a.f.a.a(this);
	}

	/** 重新开始游戏 */
	@Override
	public void onResume() {

		super.onResume();
		// 启动友盟统计
		com.a.a.f.a.b(this);
	}

	/** 点击屏幕操作 */
	public boolean onTouchEvent(MotionEvent event) {
		// Only down and up are handled; each down is both a scratch and a guess.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchCount++;
			if (touchActive == 0) {
				touchX = (int) event.getX();
				touchY = (int) event.getY();
				gameDrawer.setTouchX(touchX);
				gameDrawer.setTouchY(touchY);
				gameDrawer.requestRedraw(true);
				touchActive++;
			}
			// 判断
			if (touchX >= targetX - 25 && touchX <= targetX + 25
					&& touchY >= targetY - 25 && touchY <= targetY + 25) {
				// A hit needs the touch within 25 pixels of the target on both axes, e.g. target
				// (100,200) accepts x 75..125 and y 175..225.
				gameDrawer.markFinished();
				remainingDistance -= 80;
				hitCount++;
				moveLock = 1;
				direction = 9;
				if (direction == 9) {
					// soundId is 10 or 11 on a hit.
					soundId = (int) (Math.random() * 2) + 10;
					gameDrawer.setSoundId(soundId);
				}
				soundPlayer.playEffect();
				// gameHandler later turns this 2 into 1, which GameOverActivity treats as a won
				// round.
				if (hitCount == 6) {
					gameState = 2;
				}
			} else {
				// Misses are split into left, right or same column as the target, each then into
				// above, below or level; moveLock stops later tests once one matches.
				if (touchX < targetX - 25 && moveLock == 0) {
					if (touchY < targetY - 25 && moveLock == 0) {
						direction = 5;
						moveLock = 1;
					}
					if (touchY > targetY + 25 && moveLock == 0) {
						direction = 8;
						moveLock = 1;
					}
					if (touchY >= targetY - 25 && touchY <= targetY + 25
							&& moveLock == 0) {
						direction = 1;
						moveLock = 1;
					}
				}
				if (touchX > targetX + 25 && moveLock == 0) {
					if (touchY > targetY + 25 && moveLock == 0) {
						direction = 6;
						moveLock = 1;
					}
					if (touchY < targetY - 25 && moveLock == 0) {
						direction = 7;
						moveLock = 1;
					}
					if (touchY >= targetY - 52 && touchY <= targetY + 25
							&& moveLock == 0) {
						direction = 2;
						moveLock = 1;
					}
				}
				if (touchX >= targetX - 25 && touchX <= targetX + 25
						&& moveLock == 0) {
					if (touchY < targetY - 25 && moveLock == 0) {
						direction = 3;
						moveLock = 1;
					}
					if (touchY > targetY + 25 && moveLock == 0) {
						direction = 4;
						moveLock = 1;
					}
				}
				// Each miss undoes one earlier hit, so six hits are reached only with few misses.
				if (hitCount != 0) {
					gameDrawer.markFinished();
					hitCount--;
					remainingDistance += 80;
				}
			}
			//当失误时播放声音
			if (direction == 1) {
				// A hit leaves direction at 9, which matches none of these tests, so it plays only
				// its own sound.
				soundId = 6;
				gameDrawer.setSoundId(soundId);
				soundPlayer.playEffect();
			}
			if (direction == 2) {
				soundId = 4;
				gameDrawer.setSoundId(soundId);
				soundPlayer.playEffect();
			}
			if (direction == 3) {
				soundId = 2;
				gameDrawer.setSoundId(soundId);
				soundPlayer.playEffect();
			}
			if (direction == 4) {
				soundId = 8;
				gameDrawer.setSoundId(soundId);
				soundPlayer.playEffect();
			}
			if (direction == 5) {
				// Zones 5 and 8 choose the first sound at even odds only when the touch is left of
				// x=300; otherwise they always use the second.
				if ((int) (Math.random() * 2) == 0 && touchX < 300) {
					soundId = 5;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				} else {
					soundId = 1;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				}
			}
			if (direction == 6) {
				if ((int) (Math.random() * 2) == 0) {
					soundId = 3;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				} else {
					soundId = 7;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				}
			}
			if (direction == 7) {
				if ((int) (Math.random() * 2) == 0) {
					soundId = 3;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				} else {
					soundId = 1;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				}
			}
			if (direction == 8) {				
				if ((int) (Math.random() * 2) == 0 && touchX < 300) {
					soundId = 5;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				} else {
					soundId = 7;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				}
			}
			moveLock = 0;
			break;
		case MotionEvent.ACTION_UP:
			touchActive = 0;
			break;
		}

		return true;
	}

	/**
	 * 游戏主消息循环
	 */
	Handler gameHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 游戏结束的界面处理与跳转
			switch (msg.what) {
			// 游戏结束
			case R.id.msg_game_over:
				// startActivity and finish only queue work, so gameState is updated below before
				// GameOverActivity.onCreate reads it.
				Intent intent = new Intent(GameActivity.this,
						GameOverActivity.class);
				startActivity(intent);
				finish();
				// A won round becomes 1; any other end becomes 3 and plays sound 9, which leads to
				// the final-result screen.
				if (gameState == 2) {
					gameState = 1;
				} else {
					gameState = 3;
					soundId = 9;
					gameDrawer.setSoundId(soundId);
					soundPlayer.playEffect();
				}
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
}
