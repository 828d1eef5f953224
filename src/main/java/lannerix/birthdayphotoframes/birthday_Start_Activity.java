/*
 * Runs the start screen. Its button opens the frame chooser, Back opens the exit screen, and a
 * receiver for ACTION_CLOSE finishes it.
 */
package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

public class birthday_Start_Activity extends Activity {

	// The exit screen's exit button closes this screen too.
	BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_start_activity);
		// Registered in onCreate and unregistered in onDestroy, so the pair stays balanced.
		// RECEIVER_NOT_EXPORTED limits senders to this app.
		registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"), Context.RECEIVER_NOT_EXPORTED);

		findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), birthday_ViewPager_Activity.class));
			}
		});
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(closeReceiver);
		super.onDestroy();
	}

	/** Back opens the exit screen; this screen stays beneath it. */
	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), birthday_ExitActivity.class));
	}
}
