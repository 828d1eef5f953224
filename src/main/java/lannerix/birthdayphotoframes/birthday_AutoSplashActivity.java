/*
 * Splash screen that shows the app name in the Inika font from assets, then opens the start screen
 * after two seconds. The wait runs on a background thread, so the UI thread is not blocked.
 */
package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class birthday_AutoSplashActivity extends Activity {
	
	TextView  header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_autoplashactivity);
		
		header = findViewById(R.id.textheader);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "Inika-Regular.ttf");
		header.setTypeface(typeface);
		header.setText(birthday_Glob.app_name);
		Thread thread = new Thread()

		{
			@Override
			public void run() {

				try {
					sleep(2000);
					Intent in = new Intent(getApplicationContext(), birthday_Start_Activity.class);
					// Finishing before the new screen starts keeps the splash out of the back
					// stack.
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					finish();
					startActivity(in);

				} catch (Exception e) {

				}

			}

		};

		thread.start();
	}

}
