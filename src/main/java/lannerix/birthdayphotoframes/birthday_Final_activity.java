/*
 * Shows the finished picture by putting the shared birthday_Glob.bmp into the finalimage view once
 * the layout is inflated.
 */
package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class birthday_Final_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_final_activity);
		// The composite that the editor's framedone leaves in birthday_Glob.bmp.
		((ImageView) findViewById(R.id.finalimage)).setImageBitmap(birthday_Glob.bmp);
	}
}
