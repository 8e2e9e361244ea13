/*
 * Shows a titled page with a web view loading a fixed page and a banner. A first Back press starts
 * CoverActivity before the key goes on to the default handling.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/** More界面Activity */
public class MoreActivity extends Activity {
	/** 广告实例 */
	private AdBanner adBanner = new AdBanner();

	/** 创建游戏推荐界面 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setTitle("More Sample Games");
		setContentView(R.layout.more);
		// 显示广告
		adBanner.showAd(this);
		// 获取webview，并加载
		WebView webView = (WebView) findViewById(R.id.WebView);
		webView.loadUrl("http://www.games.example/");
	}

	/** 暂停程序 */
	@Override
	public void onPause() {
		super.onPause();
		// 结束友盟统计
		com.a.a.f.a.a(this);
	}

	/** 重新启动游戏 */
	@Override
	protected void onResume() {
		super.onResume();
		// 启动友盟统计
		com.a.a.f.a.b(this);
	}

	/** 按下键的操作 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count check ignores auto-repeat from a held key, so one press starts one
		// cover; super then applies the default Back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			startActivity(new Intent(this, CoverActivity.class));
		}
		return super.onKeyDown(keyCode, event);
	}
}
