package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.adnetwork.AdView;
import com.adnetwork.InterstitialAd;

/** The state that the screens share. */
public class birthday_Glob {

	// The photo being framed; after framedone, the composite.
	public static Bitmap bmp;
	public static int count_effect;
	// The chosen frame: an index into frame.
	public static int frame_pos;

	public static int[] frame = { R.drawable.birthday_frame1, R.drawable.birthday_frame2,
			R.drawable.birthday_frame3 };

	// The order of the editor's effect positions 0 to 10.
	public static int[] imgid2 = { R.drawable.effect_none, R.drawable.effect_bright,
			R.drawable.effect_contrast, R.drawable.effect_invert, R.drawable.effect_cyan,
			R.drawable.effect_yellow, R.drawable.effect_boost, R.drawable.effect_filter,
			R.drawable.effect_flea, R.drawable.effect_depth, R.drawable.effect_tint };

	public static String app_name = "Birthday Photo Frames";

	// The exit screen's apps: appname1, applogo1 and appurl1 stay aligned.
	public static String[] appname1 = { app_name };
	public static int[] applogo1 = { R.drawable.ic_launcher };
	public static String[] appurl1 = { "market://details?id=lannerix.birthdayphotoframes" };

	public static void GetBannerAds(Activity act) {
		AdView adView = new AdView(act);
		((RelativeLayout) act.findViewById(R.id.adView)).addView(adView);
		adView.loadAd();
	}

	public static void GetInterstitialAds(Activity act) {
		InterstitialAd interstitial = new InterstitialAd(act);
		interstitial.loadAd();
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
