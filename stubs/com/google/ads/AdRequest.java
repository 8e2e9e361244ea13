// Stand-in for the ad SDK's request: no ad is fetched, so its keywords go nowhere.
package com.google.ads;

public class AdRequest {
	public void a(String keywords) {
	}
}
