/*
 * Drives the photo editor through Robolectric, with a single-colour 4-by-2 photo and frame 0
 * placed in birthday_Glob before each build. Tests read the shown photo from the single
 * SandboxView in ivrotate. They cover picking and cropping, touch gestures, every effect in the
 * strip, the opacity panel, the frames button, the composite made by done, and Back.
 */
package lannerix.birthdayphotoframes;

import static lannerix.birthdayphotoframes.ScreensTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.*;
import android.view.*;
import android.widget.*;
import com.adnetwork.*;
import eu.janmuller.android.simplecropimage.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	static final int PHOTO = 0xFF214263;
	birthday_Add_Effect editor;

	@Before
	public void openEditorWithPhoto() {
		birthday_Glob.bmp = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		birthday_Glob.bmp.eraseColor(PHOTO);
		birthday_Glob.frame_pos = 0;
		// Set before the editor is built, so every AsyncTask it starts runs inline and idling the
		// main looper finishes an effect.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		editor = Robolectric.buildActivity(birthday_Add_Effect.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	SandboxView shownPhoto() {
		ViewGroup ivrotate = editor.findViewById(R.id.ivrotate);
		// Asserting exactly one child means a new photo must replace the old view rather than
		// stack on it.
		assertEquals(1, ivrotate.getChildCount());
		return (SandboxView) ivrotate.getChildAt(0);
	}

	@Test
	public void pickedAndCroppedPhotoShowsUnderFrame() {
		Uri picked = Uri.parse("android.resource://lannerix.birthdayphotoframes/" + R.drawable.effect_tint);
		SandboxView before = shownPhoto();
		// A cancelled pick, then an accepted one. If the cancel had started anything, the second
		// pass would not find ACTION_PICK, so only the accepted pick leads to the crop request
		// read after the loop.
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			editor.findViewById(R.id.gallery).performClick();
			IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			assertEquals("image/*", pick.intent.getType());
			shadowOf(editor).receiveResult(pick.intent, result, new Intent().setData(picked));
		}
		IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		// A cancelled crop keeps both the shown view and the shared photo.
		shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		assertSame(before, shownPhoto());
		assertSame(before.bitmap, birthday_Glob.bmp);

		// The crop screen finishes during onCreate, and its result code and intent are fed back to
		// the editor.
		CropImage cropScreen = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
		assertTrue(cropScreen.isFinishing());
		shadowOf(editor).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
		assertNotSame(before, shownPhoto());
		assertSame(birthday_Glob.bmp, shownPhoto().bitmap);
		// The shared photo is now the cropped picture, 100 pixels wide, in place of the 4-by-2
		// one.
		assertEquals(100, birthday_Glob.bmp.getWidth());
	}

	/**
	 * Builds one pointer per x,y pair with ids from 0. The action is passed as is, so a pointer
	 * index must already be shifted into bits 8 and up.
	 */
	static MotionEvent touch(int action, float... xy) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, ids.length, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void oneFingerMovesAndTwoFingersZoomAndRotatePhoto() {
		SandboxView view = shownPhoto();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// A drag of 30 right and 20 down must move the transform's origin to (30, 20).
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 120));
		float[] origin = { 0, 0 };
		view.transform.mapPoints(origin);
		assertArrayEquals(new float[] { 30, 20 }, origin, 0.01f);

		// Resets the transform so the two-finger check starts from identity.
		view.transform.reset();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// 1 << 8 puts pointer index 1 into the action, and the fingers start 100 apart along x.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 100, 100, 200, 100));
		// The second finger moves to (100, 300): the distance goes from 100 to 200, so zoom is 2,
		// and atan2 goes from 0 to 90 degrees.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
		float[] unit = { 1, 0 };
		view.transform.mapVectors(unit);
		// twice as far apart, turned by 90 degrees
		assertArrayEquals(new float[] { 0, 2 }, unit, 0.01f);
	}

	@Test
	public void eachEffectShowsPhotoWithItOrToastWithoutPhoto() {
		Bitmap photo = birthday_Glob.bmp;
		// Clearing the photo first means an effect tap must toast instead of working.
		birthday_Glob.bmp = null;
		editor.findViewById(R.id.iveffectallery).performClick();
		HorizontalListView strip = editor.findViewById(R.id.scrol_effect);
		assertEquals(View.VISIBLE, strip.getVisibility());
		strip.performItemClick(null, 3, 3);
		ShadowLooper.idleMainLooper();
		assertEquals("Image Does Not exist or Network Error", ShadowToast.getTextOfLatestToast());

		birthday_Glob.bmp = photo;
		// none, brightness, contrast, invert, cyan, yellow, boost, colour filter, flea, depth, tint
		int[] expected = { PHOTO, 0xFF7192B3, 0xFF173C60, 0xFFDEBD9C, 0xFF004263, 0xFF214200, 0xFF2E4263,
				0xFF210000, 0, 0xFF204060, 0xFF632158 };
		// One strip entry per expected colour, eleven in all.
		assertEquals(expected.length, strip.getAdapter().getCount());
		for (int position = 0; position < expected.length; position++) {
			strip.performItemClick(null, position, position);
			// Each effect shows a progress dialog, which must be gone once the looper idles.
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress.isShowing());
			ShadowLooper.idleMainLooper();
			assertFalse(progress.isShowing());
			// The photo has one colour, so pixel (0, 0) stands for all of it.
			int shown = shownPhoto().bitmap.getPixel(0, 0);
			// flea only adds bits
			assertEquals("effect " + position, position == 8 ? PHOTO : expected[position], position == 8 ? shown & PHOTO : shown);
		}
		// A second tap on the effects button hides the strip.
		editor.findViewById(R.id.iveffectallery).performClick();
		assertNotEquals(View.VISIBLE, strip.getVisibility());
	}

	@Test
	public void opacityPanelSetsPhotoAlpha() {
		View panel = editor.findViewById(R.id.ll123);
		editor.findViewById(R.id.ivopacity).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		SeekBar seekBar = editor.findViewById(R.id.seekBar1);
		// A quarter of the bar's maximum gives alpha 0.25, so alpha follows progress over max.
		seekBar.setProgress(seekBar.getMax() / 4);
		assertEquals(0.25f, shownPhoto().getAlpha(), 0.001f);
		editor.findViewById(R.id.ivopacity).performClick();
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void framesButtonOpensChooser() {
		editor.findViewById(R.id.ivframegallery1).performClick();
		next(editor, birthday_ViewPager_Activity.class);
		// Setup put an AdView first in the banner slot.
		assertTrue(((ViewGroup) editor.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void doneSendsPhotoAndFrameToFinalScreen() {
		Bitmap photo = birthday_Glob.bmp;
		editor.findViewById(R.id.framedone).performClick();
		// getCreatedFromBitmap gives the bitmap that the composite was drawn on. Its description
		// lists what was drawn: here, the photo and the first frame, since frame_pos is 0.
		String drawn = shadowOf(shadowOf(birthday_Glob.bmp).getCreatedFromBitmap()).getDescription();
		assertTrue(drawn, drawn.contains(shadowOf(photo).getDescription()));
		assertTrue(drawn, drawn.contains("drawable/birthday_frame1"));

		ImageView shown = next(editor, birthday_Final_activity.class).findViewById(R.id.finalimage);
		// The final screen shows the very same bitmap object, not a copy.
		assertSame(birthday_Glob.bmp, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void backOpensStartScreen() {
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
		// Back finishes the editor and opens the start screen with CLEAR_TOP.
		assertTrue((shadowOf(editor).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		next(editor, birthday_Start_Activity.class);
	}
}
