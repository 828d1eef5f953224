/*
 * Follows the screens from the splash through the start screen and the chooser into the editor.
 * Its next helper reads the activity a screen asked for, checks its class and builds it from that
 * intent, and the other tests import it.
 */
package lannerix.birthdayphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Starts the screen that from asked for, of type. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// Consumes the intent, so each started screen can be taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void splashShowsNameThenOpensStartScreenAfterTwoSeconds() throws Exception {
		birthday_AutoSplashActivity splash = Robolectric.buildActivity(birthday_AutoSplashActivity.class).setup().get();
		TextView header = splash.findViewById(R.id.textheader);
		assertEquals(birthday_Glob.app_name, header.getText().toString());
		// The header must use a font other than the default.
		assertNotEquals(Typeface.DEFAULT, header.getTypeface());
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Waits past the splash's delay before running the main looper's pending work.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		next(splash, birthday_Start_Activity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void startOpensChooserWhoseTapOpensEditorWithThatFrame() {
		birthday_Start_Activity start = Robolectric.buildActivity(birthday_Start_Activity.class).setup().get();
		start.findViewById(R.id.btnstart).performClick();
		birthday_ViewPager_Activity chooser = next(start, birthday_ViewPager_Activity.class);
		HorizontalListView frames = chooser.findViewById(R.id.framegallery);
		assertEquals(birthday_Glob.frame.length, frames.getAdapter().getCount());

		// Positions 2 and then 1, so frame_pos must change between taps, and each editor built
		// from the intent must show frame[position].
		for (int position : new int[] { 2, 1 }) {
			frames.performItemClick(null, position, position);
			assertEquals(position, birthday_Glob.frame_pos);
			assertTrue((shadowOf(chooser).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			birthday_Add_Effect editor = next(chooser, birthday_Add_Effect.class);
			ImageView frame = editor.findViewById(R.id.mainfram);
			// Compares resource ids, since the drawable records the one it was created from.
			assertEquals(birthday_Glob.frame[position], shadowOf(frame.getDrawable()).getCreatedFromResId());
		}
	}
}
