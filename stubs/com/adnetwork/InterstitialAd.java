// Stand-in for the ad network's interstitial, which is not rebuilt here: nothing is fetched, so
// it never loads and never appears.
package com.adnetwork;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
