/*
 * Shows the score screen. It reads the best and last scores from the private preferences file,
 * writes each into its TextView with a leading space, and adds a banner ad. The menu image opens
 * CoverActivity, and onPause and onResume each pass the activity to an external call.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

//显示得分界面

public class ScoreActivity extends Activity {
	int lastScore;
	int bestScore;
	ImageView menuButton;

	private AdBanner adBanner = new AdBanner();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// remove application title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// remove OS status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// requestWindowFeature must run before setContentView, and the findViewById calls and
		// showAd below all need this layout in place.
		setContentView(R.layout.scores);
		/* Getting the preference objects. */
		SharedPreferences scorePreference = getSharedPreferences("preferences",
				Activity.MODE_PRIVATE);
		// 显示最高分
		bestScore = scorePreference.getInt("best", 0);
		// A missing best or last key reads as 0, so a first visit shows 0 for both.
		TextView bestText = (TextView) findViewById(R.id.best);
		bestText.setText(" " + bestScore);

		// 显示此次得分
		lastScore = scorePreference.getInt("last", 0);
		TextView latestText = (TextView) findViewById(R.id.last);
		latestText.setText(" " + lastScore);
		System.out.println("llll " + lastScore + "  bbbbb " + bestScore);

		menuButton = (ImageView) findViewById(R.id.meun);
		menuButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(ScoreActivity.this,
						CoverActivity.class);
				// Each tap starts a new CoverActivity without finishing this one.
				startActivity(intent);

			}

		});

		// showAd needs the scores layout set above, because it adds the banner to that layout's
		// score LinearLayout.
		adBanner.showAd(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.a.a.f.a.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.a.a.f.a.b(this);
	}
}
