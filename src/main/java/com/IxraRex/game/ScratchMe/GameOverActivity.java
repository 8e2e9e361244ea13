/*
 * Shows the result after a round. In state 1 it computes the round's points, 100 / touchCount for
 * scratching plus 100 − timeScore/5 for time, and adds them to the session total. It then counts
 * four text views up toward these values: the ticker thread posts to tickHandler every 100 ms, and
 * tickHandler advances the counters on the main thread. Otherwise it shows the final level and
 * total, stores best and last in the "preferences" store, and links to the cover and MoreActivity.
 * The next image, the menu image and Back clear the shared statics and set running false, which
 * ends the ticker loop.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 游戏结束界面
 * 
 */
public class GameOverActivity extends Activity {
	/**
	 * 各个选项
	 */
	private TextView scratchText;
	private TextView scratchFruitText;
	private TextView timeText;
	private TextView timeFruitText;
	private TextView scoreText;
	private TextView levelText;
	private TextView scorText;
	private TextView totalText;	
	/** 运行比例 */
	private double scoreRatio;
	/**
	 * Each is a point value divided by 10, which tickHandler reads as the seconds a counter climbs
	 * at one per 100 ms tick; e.g. 75 round points give levelScore 7.5.
	 */
	private double levelScore;
	private double timeRatio;
	private double baseScore;
	/** 各个频率 */
	private int scratchCounter = 0;
	/**
	 * Shown values, each raised by one per tick toward its target; totalDisplay starts at the old
	 * session total.
	 */
	private int levelCounter = 0;
	private int timeCounter = 0;
	private int totalDisplay;
	private int startScore;
	/** 总分 */
	private int gainedPoints;
	/** 时间*/
	private int timeDeduction;
	private int scratchPoints;
	/**
	 * elapsedMillis is written on the ticker thread and read on the main thread in tickHandler.
	 */
	private long startMillis = 0;
	private long nowMillis = 0;
	private long elapsedMillis = 0;
	/** 最好及上次的成绩属性 */
	public int lastScore;
	public int bestScore;
	/** 广告属性 */
	private AdBanner adBanner = new AdBanner();
	/** 计数线程运行标志 */
	boolean running;

	/** 创建游戏结束界面 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 判断游戏结束状态，符合条件跳转到不同的界面
		if (GameActivity.gameState == 1) {
			setContentView(R.layout.thoroughover);
			// 使游戏运行
			running = true;
			scratchText = (TextView) findViewById(R.id.Scratch);
			// E.g. 20 touches show "100 ÷20 = ", give scratchPoints 5 by integer division, and
			// give timeRatio 0.5.
			scratchText.setText("100 ÷" + (GameActivity.touchCount) + " = ");
			timeRatio = 100.0 / GameActivity.touchCount / 10.0;
			scratchPoints = 100 / GameActivity.touchCount;
			scratchFruitText = (TextView) findViewById(R.id.Scratchfruit);
			timeText = (TextView) findViewById(R.id.time);
			// E.g. timeScore 150 gives a deduction of 30 and baseScore 70.
			timeDeduction = GameActivity.timeScore / 5;
			timeText.setText("100 -" + timeDeduction + " =");
			baseScore = 100 - timeDeduction;
			timeFruitText = (TextView) findViewById(R.id.timefruit);
			scoreText = (TextView) findViewById(R.id.Score);
			levelScore = (scratchPoints + baseScore) / 10.0;
			// Round points, e.g. 5 + 70 = 75, cast back to int.
			gainedPoints = (int) (scratchPoints + baseScore);
			System.out.println("" + gainedPoints);
			scoreText.setText(scratchPoints + " + " + ((int) baseScore) + " =");
			levelText = (TextView) findViewById(R.id.Level);
			scorText = (TextView) findViewById(R.id.Scor);
			scorText.setText((CoverActivity.totalScore) + " + " + gainedPoints
					+ " =");
			totalDisplay = CoverActivity.totalScore;
			// startScore keeps the old total, which tickHandler subtracts when it times the total
			// counter.
			startScore = CoverActivity.totalScore;
			System.out.println(totalDisplay + " " + startScore);
			CoverActivity.totalScore = CoverActivity.totalScore + gainedPoints;
			// The new total over 10, e.g. 175 gives 17.5.
			scoreRatio = CoverActivity.totalScore / 10.0;
			totalText = (TextView) findViewById(R.id.Total);
			// 点击进入下一级
			ImageView next = (ImageView) findViewById(R.id.next);
			// 开始界面运动
			startMillis = System.currentTimeMillis();
			// running must already be true, or the loop ends at once; a Thread can be started only
			// once, which fits the one start per instance here.
			ticker.start();

			next.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					// 还原状态
					running = false;
					GameActivity.touchCount = 0;
					GameActivity.timeScore = 0;
					// 跳转到游戏界面
					Intent intent = new Intent(GameOverActivity.this,
							GameActivity.class);
					startActivity(intent);
					finish();

				}

			});
		} else {
			// Final screen for any state but 1; the session total is saved as soon as it is shown.
			setContentView(R.layout.hover);

			// 点击moreimage跳转游戏更多界面
			ClickBinder.bindClickToActivity(this, R.id.more, MoreActivity.class);
			TextView label = (TextView) findViewById(R.id.leve);
			label.setText("Level " + CoverActivity.level);
			label = (TextView) findViewById(R.id.sc);
			label.setText("" + CoverActivity.totalScore);

			// 存储成绩
			lastScore = CoverActivity.totalScore;
			SharedPreferences settings = getSharedPreferences(
					"preferences", Activity.MODE_PRIVATE);
			bestScore = settings.getInt("best", 0);
			// Best is kept as a maximum, e.g. stored best 300 and total 250 leave best at 300 and
			// last at 250.
			if (lastScore > bestScore) {
				bestScore = lastScore;
			}
			SharedPreferences.Editor localEditor = settings.edit();
			localEditor.putInt("best", bestScore);
			localEditor.putInt("last", lastScore);
			localEditor.commit();
			// 点击menuimage界面关闭，返回游戏封面
			ImageView quit = (ImageView) findViewById(R.id.menu);
			quit.setOnClickListener(new View.OnClickListener() {
				public final void onClick(View v) {
					// 还原状态
					running = false;
					GameActivity.touchCount = 0;
					GameActivity.timeScore = 0;
					CoverActivity.level = 0;
					CoverActivity.totalScore = 0;
					// 跳转封面界面
					Intent intent = new Intent(GameOverActivity.this,
							CoverActivity.class);
					GameOverActivity.this.startActivity(intent);
					GameOverActivity.this.finish();
				}
			});
		}
		// 广告展现
		adBanner.showAd(this);
	}

	/** 返回键的操作 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		super.onKeyDown(keyCode, event);
		// Back saves the score in both layouts, so leaving a round summary also records the new
		// total as last and possibly best.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 存储成绩
			lastScore = CoverActivity.totalScore;
			SharedPreferences settings = getSharedPreferences(
					"preferences", Activity.MODE_PRIVATE);
			bestScore = settings.getInt("best", 0);
			if (lastScore > bestScore) {
				bestScore = lastScore;
			}
			SharedPreferences.Editor localEditor = settings.edit();
			localEditor.putInt("best", bestScore);
			localEditor.putInt("last", lastScore);
			localEditor.commit();

			// 还原状态
			running = false;
			GameActivity.touchCount = 0;
			GameActivity.timeScore = 0;
			CoverActivity.level = 0;
			CoverActivity.totalScore = 0;
			// 跳转到游戏封面界面
			Intent intent = new Intent(this, CoverActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
		return running;
	}

	/** 停止开始等操作 */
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

	/** 创建运动线程 */
	public Thread ticker = new Thread(new Runnable() {
		// Sends one empty message per 100 ms while running; the UI work happens in tickHandler on
		// the main thread.
		public final synchronized void run() {
			try {
				while (running) {
					Thread.sleep(100);
					nowMillis = System.currentTimeMillis();
					elapsedMillis = nowMillis - startMillis;
					tickHandler.sendEmptyMessage(0);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	});

	/** 显示分数 */
	Handler tickHandler = new Handler(new Handler.Callback() {
		// The long division truncates elapsed time to tenths first, e.g. 1,234 ms → 12 → 1.2 s, so
		// the second truncation below changes nothing.
		@Override
		@SuppressWarnings("deprecation")
		public final synchronized boolean handleMessage(Message msg) {
			// elapsed seconds
			double elapsedSeconds = GameOverActivity.this.elapsedMillis / 100 / 10.0;
			// truncated to tenths of a second
			double flooredSeconds = (int) (elapsedSeconds * 10) / 10.0;
			// scratch counter based off of elapsed time
			if (flooredSeconds <= timeRatio) {
				// While the elapsed seconds stay within the counter's ratio it climbs by one per
				// tick; after that it climbs only until it reaches its target.
				scratchCounter++;
				scratchFruitText.setText("" + scratchCounter);
			} else if (scratchCounter < scratchPoints) {
				scratchCounter++;
				scratchFruitText.setText("" + scratchCounter);
			}
			// The time counter climbs while baseScore/10 seconds have not passed, e.g. 70 points
			// for about 7 s.
			double timeLeft = baseScore / 10 - elapsedSeconds;
			double flooredTimeLeft = (int) (timeLeft * 10) / 10.0;
			if (flooredTimeLeft > 0) {
				timeCounter++;
				timeFruitText.setText("" + timeCounter);
			} else if (timeCounter < baseScore) {
				timeCounter++;
				timeFruitText.setText("" + timeCounter);
			}
			if (flooredSeconds <= levelScore) {
				levelCounter++;
				levelText.setText("" + levelCounter);
			} else if (levelCounter < (int) (levelScore * 10)) {
				levelCounter++;
				levelText.setText("" + levelCounter);
			}
			// E.g. old total 100 and new 175 give 17.5 − 100 < 0, so the total counter climbs by
			// one per tick through the else branch; from an old total of 0 it gets 17.5 s.
			double totalSeconds = scoreRatio - startScore;
			if (flooredSeconds <= totalSeconds) {
				totalDisplay++;
				totalText.setText("" + totalDisplay);
			} else if (totalDisplay < CoverActivity.totalScore) {
				totalDisplay++;
				totalText.setText("" + totalDisplay);
			}
			// Returning true marks the message handled, so the Handler's own handleMessage is not
			// called.
			return true;
		}
	});
}
