// Stand-in for the ad SDK's request: it only keeps the keywords it is given.
package com.google.ads;

public class AdRequest {
	private String keywords;

	public void a(String keywords) {
		this.keywords = keywords;
	}
}
