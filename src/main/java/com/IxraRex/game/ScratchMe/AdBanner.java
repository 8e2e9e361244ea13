/*
 * Builds a banner ad view, adds it to the host's LinearLayout with id score, sets keywords on the
 * shared request and loads the ad with that request.
 */
package com.IxraRex.game.ScratchMe;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class AdBanner {

	AdRequest adRequest = new AdRequest();

	public final void showAd(Activity host) {

		// Create the adView
		AdView adView = new AdView(host, AdSize.a, "YOUR_AD_PUBLISHER_ID");
		// The host must already have set a content view that holds a LinearLayout with id score,
		// since the cast and addView depend on it.
		LinearLayout layout = (LinearLayout) host.findViewById(R.id.score);
		layout.addView(adView);

		adRequest.a("Android game shopping music girl women itch");

		adView.loadAd(adRequest);
	}
}
