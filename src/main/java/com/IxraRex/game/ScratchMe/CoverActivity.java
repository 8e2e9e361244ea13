/*
 * Shows the full-screen cover, where one image opens ScoreActivity and another starts
 * GameActivity. It resets the static totalScore and level, which the game and game-over screens
 * read and update across rounds.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 游戏封面
 * 
 */
public class CoverActivity extends Activity {
	/**
	 * Session total summed over won rounds; GameOverActivity adds each round's points and saves it
	 * as the last and best score when the session ends.
	 */
	public static int totalScore;
	/**
	 * Round number; GameActivity increments it in each onCreate, so the first round is level 1.
	 */
	public static int level;
	/**
	 * 广告相关
	 */
	private AdBanner adBanner = new AdBanner();

	/** 创建游戏封面 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cover);
		// 广告展现
		adBanner.showAd(this);
		// 友盟错误报告
		CrashHandlerInstaller.install(this);

		ImageView scores = (ImageView) findViewById(R.id.sc);
		scores.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				Intent intent = new Intent(CoverActivity.this,
						ScoreActivity.class);
				CoverActivity.this.startActivity(intent);
			}
		});
		// 点击touchmeimage跳转游戏界面
		ClickBinder.bindClickToActivity(this, R.id.touchme, GameActivity.class);

		// 初始化
		totalScore = 0;
		// Reset on every cover creation, so coming back here starts a fresh session.
		level = 0;
		// 友盟统计
		com.a.a.f.a.e(this);
	}

	/** 暂停游戏 */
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
}
