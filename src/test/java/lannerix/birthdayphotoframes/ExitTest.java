/*
 * Checks the exit screen. Reached from Back on the start screen, its exit button opens home and,
 * once the looper runs, both screens finish. Cancel and Back return to the start screen with
 * CLEAR_TOP. Online, the grid lists birthday_Glob's apps and a tap opens the store address or
 * toasts. Offline, the grid gets no adapter and its panel is hidden.
 */
package lannerix.birthdayphotoframes;

import static lannerix.birthdayphotoframes.ScreensTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.view.*;
import android.widget.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	static birthday_ExitActivity exitScreen() {
		return Robolectric.buildActivity(birthday_ExitActivity.class).setup().get();
	}

	@Test
	public void startScreenBackOpensExitScreenWhoseExitGoesHomeAndClosesBoth() {
		birthday_Start_Activity start = Robolectric.buildActivity(birthday_Start_Activity.class).setup().get();
		start.onBackPressed();
		assertFalse(start.isFinishing());
		birthday_ExitActivity exit = next(start, birthday_ExitActivity.class);

		exit.findViewById(R.id.btnexit).performClick();
		assertTrue(shadowOf(exit).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		// Idling delivers the close broadcast, which finishes the start screen.
		ShadowLooper.idleMainLooper();
		assertTrue(exit.isFinishing());
		assertTrue(start.isFinishing());
	}

	@Test
	public void cancelAndBackReturnToStartScreen() {
		birthday_ExitActivity cancelled = exitScreen();
		cancelled.findViewById(R.id.btncancel).performClick();
		birthday_ExitActivity backed = exitScreen();
		backed.onBackPressed();
		for (birthday_ExitActivity exit : new birthday_ExitActivity[] { cancelled, backed }) {
			assertTrue(exit.isFinishing());
			assertTrue((shadowOf(exit).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			next(exit, birthday_Start_Activity.class);
		}
	}

	@Test
	public void onlineGridOpensStoreAddressOrTellsThereIsNoStore() {
		birthday_ExitActivity exit = exitScreen();
		assertEquals(View.VISIBLE, exit.findViewById(R.id.rlgrid).getVisibility());
		GridView grid = exit.findViewById(R.id.application);
		// Child 1 is the name TextView after the icon, as Grid_Adapter builds each cell.
		ViewGroup item = (ViewGroup) grid.getAdapter().getView(0, null, grid);
		assertEquals(birthday_Glob.appname1[0], ((TextView) item.getChildAt(1)).getText().toString());

		grid.performItemClick(null, 0, 0);
		assertEquals(birthday_Glob.appurl1[0], shadowOf(exit).getNextStartedActivity().getDataString());
		// checkActivities(true) makes starting an intent with no matching activity fail, so the
		// second tap finds no store app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		grid.performItemClick(null, 0, 0);
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineShowsNoApps() {
		// A null active network makes the screen treat the device as offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		birthday_ExitActivity exit = exitScreen();
		assertNull(((GridView) exit.findViewById(R.id.application)).getAdapter());
		assertEquals(View.GONE, exit.findViewById(R.id.rlgrid).getVisibility());
	}
}
