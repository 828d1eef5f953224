/*
 * Runs the effects on a two-pixel bitmap and compares each result with hand-worked values. It
 * checks that flea only adds bits and, last, that the source is unchanged.
 */
package lannerix.birthdayphotoframes;

import static lannerix.birthdayphotoframes.birthday_ApplyFilter.*;
import static org.junit.Assert.*;

import android.graphics.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

	/** A light, half-transparent pixel and a dark opaque one. */
	static final int[] INPUT = { 0x80C8E664, 0xFF0A1E8C };

	static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[2];
		bitmap.getPixels(pixels, 0, 2, 0, 0, 2, 1);
		return pixels;
	}

	@Test
	public void eachFilterFollowsItsRuleAndLeavesItsInput() {
		Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		src.setPixels(INPUT, 0, 2, 0, 0, 2, 1);

		// Invert turns 0xC8 (200) into 0x37 (55), and alpha 0x80 stays.
		assertArrayEquals(new int[] { 0x8037199B, 0xFFF5E173 }, pixels(applyInvertEffect(src)));
		// kept within 0 to 255
		assertArrayEquals(new int[] { 0x80FFFFB4, 0xFF5A6EDC }, pixels(applyBrightnessEffect(src, 80)));
		// Brightness -80 turns blue 0x64 (100) into 20 (0x14), and red 0x0A (10) floors at 0.
		assertArrayEquals(new int[] { 0x80789614, 0xFF00003C }, pixels(applyBrightnessEffect(src, -80)));
		// away from mid-grey: 100 -> 72, 140 -> 152
		assertArrayEquals(new int[] { 0x80FFFF48, 0xFF000098 }, pixels(applyContrastEffect(src, 100)));
		// Boost of green by 40%: 230 * 1.4 = 322 clamps to 255, and 30 becomes 42.
		assertArrayEquals(new int[] { 0x80C8FF64, 0xFF0A2A8C }, pixels(applyBoostEffect(src, 2, 40f)));
		assertArrayEquals(new int[] { 0x80C8E68C, 0xFF0A1EC4 }, pixels(applyBoostEffect(src, 3, 40f)));
		assertArrayEquals(new int[] { 0x80C87300, 0xFF0A0F00 }, pixels(applyColorFilterEffect(src, 255, 128, 0)));
		int[] flea = pixels(applyFleaEffect(src));
		for (int i = 0; i < 2; i++) {
			// Masks with the input plus full alpha, so any lost input bit fails, while bits that
			// flea added are ignored.
			assertEquals(INPUT[i], flea[i] & (INPUT[i] | 0xFF000000));
		}
		// Checked only after every effect has run on src.
		assertArrayEquals(INPUT, pixels(src));
	}
}
