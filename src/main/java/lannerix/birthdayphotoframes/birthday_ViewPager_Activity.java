/*
 * Runs the frame chooser. It fills the strip from birthday_Glob.frame and, on a tap, stores the
 * position in birthday_Glob.frame_pos and then opens the editor, which shows that frame.
 */
package lannerix.birthdayphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class birthday_ViewPager_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_viewpager_activity);

		HorizontalListView framegallery = findViewById(R.id.framegallery);
		framegallery.setAdapter(new birthday_Effect_Adapter(this, birthday_Glob.frame));
		framegallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set before startActivity, so the editor already sees the new position when it
				// builds.
				birthday_Glob.frame_pos = position;
				// CLEAR_TOP makes an open editor anew with this frame; it keeps birthday_Glob.bmp.
				Intent intent = new Intent(getApplicationContext(), birthday_Add_Effect.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}
}
