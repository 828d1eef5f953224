/*
 * Exit screen. Exit sends the user to the home screen, broadcasts ACTION_CLOSE and finishes this
 * activity. Cancel and back both return to the start screen with FLAG_ACTIVITY_CLEAR_TOP. Only
 * when a network is available does it fill a grid with app entries, and tapping an entry opens
 * that entry's URL.
 */
package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class birthday_ExitActivity extends Activity {
	Animation blinkanimation;
	ImageView btnexit, btncancel;

	Grid_Adapter adapter1;
	ListView appgrid2;
	TextView backheader;
	private GridView appgrid;
	LinearLayout rlgrid, rlsecondgrid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_exit_activity);
		
		try {
			birthday_Glob.GetInterstitialAds(this);
		} catch (Exception e) {
		}
		overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

		btnexit = findViewById(R.id.btnexit);
		btncancel = findViewById(R.id.btncancel);
		btnexit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				// The broadcast is sent after the home intent starts, using the plain action
				// string ACTION_CLOSE.
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});

		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						birthday_Start_Activity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		appgrid = findViewById(R.id.application);
		appgrid2 = findViewById(R.id.listapp);

		rlgrid = findViewById(R.id.rlgrid);
		rlsecondgrid = findViewById(R.id.rlsecondgrid);

		// When offline, neither grid's visibility is changed here, so both keep their layout
		// defaults and no adapter is set.
		if (isOnline()) {

			rlgrid.setVisibility(View.VISIBLE);
			rlsecondgrid.setVisibility(View.GONE);

			// appname1, applogo1 and appurl1 are read by the same position, so the three arrays
			// must stay in the same order and have the same length.
			adapter1 = new Grid_Adapter(this,
					birthday_Glob.appname1, birthday_Glob.applogo1);
			appgrid.setAdapter(adapter1);

			appgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a, View v, int pos,
						long id) {
					Uri uri = Uri.parse(birthday_Glob.appurl1[pos]);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(),
								" unable to find market app", Toast.LENGTH_LONG)
								.show();
					}
				}
			});

		} 

	}

	/**
	 * Same check as in the effect screen: true only when an active network is connected or
	 * connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(),
				birthday_Start_Activity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
}
