/*
 * Walks the app's screens from the launcher intent. Each screen is built from the intent that
 * asked for it, its text is printed, pending main-looper work runs, and the next started activity
 * becomes the next intent, until a screen starts none.
 */
package lannerix.birthdayphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

/** The start: the app from its launcher, each screen that the shown one asks for, with its words. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// The intent must name an explicit component whose class is an Activity, or forName or
			// asSubclass throws.
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			System.out.println(screen.getClass().getSimpleName() + ": " + words(screen.getWindow().getDecorView()));
			Thread.sleep(2500); // past the splash's 2 seconds
			shadowOf(Looper.getMainLooper()).idle();
			// Returns null when the screen started nothing, which ends the loop.
			intent = shadowOf(screen).getNextStartedActivity();
		}
	}

	/**
	 * Collects text depth first in child order, with each TextView's text in brackets and followed
	 * by a space.
	 */
	static String words(View view) {
		String words = view instanceof TextView ? "[" + ((TextView) view).getText() + "] " : "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			words += words(((ViewGroup) view).getChildAt(i));
		}
		return words;
	}
}
