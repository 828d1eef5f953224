// Stand-in for the ad network's banner, which is not rebuilt here: an empty view that takes no
// room; nothing is fetched and nothing is shown.
package com.adnetwork;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void loadAd() {
	}
}
