/*
 * Turns a bitmap into a new ARGB_8888 bitmap by reading its pixels into one array, rewriting each
 * through a rule and building a fresh bitmap from the array. Each public effect only supplies the
 * rule. eachChannel wraps a per-channel rule into a per-pixel one, and clamp rounds and bounds the
 * results.
 */
package lannerix.birthdayphotoframes;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;
import java.util.function.IntUnaryOperator;

/**
 * The editor's effects. Each returns a new bitmap of the same size, leaves its input as it was,
 * and keeps each pixel's alpha.
 */
public class birthday_ApplyFilter {

	private static Bitmap eachPixel(Bitmap src, IntUnaryOperator rule) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		// Reads rows with stride width into one array, so pixel (x, y) sits at index y * width +
		// x.
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = rule.applyAsInt(pixels[i]);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	/** Applies rule to each of red, green and blue, keeping alpha. */
	private static Bitmap eachChannel(Bitmap src, IntUnaryOperator rule) {
		return eachPixel(src, p -> Color.argb(Color.alpha(p), rule.applyAsInt(Color.red(p)),
				rule.applyAsInt(Color.green(p)), rule.applyAsInt(Color.blue(p))));
	}

	/**
	 * Bounds before rounding: 300 becomes 255, -12.4 becomes 0 and 127.6 becomes 128.
	 */
	private static int clamp(double value) {
		return (int) Math.round(Math.max(0, Math.min(255, value)));
	}

	public static Bitmap applyInvertEffect(Bitmap src) {
		return eachChannel(src, c -> 255 - c);
	}

	public static Bitmap applyTintEffect(Bitmap src, int degree) {
		return eachPixel(src, p -> {
			float[] hsv = new float[3];
			Color.colorToHSV(p, hsv);
			// Wraps the hue: 300 plus 90 is 390, which becomes 30.
			hsv[0] = (hsv[0] + degree) % 360;
			return Color.HSVToColor(Color.alpha(p), hsv);
		});
	}

	public static Bitmap applyBrightnessEffect(Bitmap src, int value) {
		return eachChannel(src, c -> clamp(c + value));
	}

	/** Raises red (type 1), green (2) or blue (3) by percent. */
	public static Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
		// A percent of 40 gives a factor of 1.4, so a green of 30 becomes 42.
		float factor = 1 + percent / 100;
		return eachPixel(src, p -> Color.argb(Color.alpha(p),
				type == 1 ? clamp(Color.red(p) * factor) : Color.red(p),
				type == 2 ? clamp(Color.green(p) * factor) : Color.green(p),
				type == 3 ? clamp(Color.blue(p) * factor) : Color.blue(p)));
	}

	public static Bitmap applyColorFilterEffect(Bitmap src, int red, int green, int blue) {
		// Scales each channel by its argument over 255 using integer division: green 230 with 128
		// gives 29440 / 255, which is 115.
		return eachPixel(src, p -> Color.argb(Color.alpha(p), Color.red(p) * red / 255,
				Color.green(p) * green / 255, Color.blue(p) * blue / 255));
	}

	/** Spreads each channel away from mid-grey: value 100 doubles the distance. */
	public static Bitmap applyContrastEffect(Bitmap src, int value) {
		// A value of 100 gives a factor of 2, so a channel of 200 goes to 72 * 2 + 128 = 272,
		// which clamps to 255.
		double factor = (100.0 + value) / 100;
		return eachChannel(src, c -> clamp((c - 128) * factor + 128));
	}

	public static Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		// A bitwise AND on all four bytes can only clear the bits that shadingColor lacks.
		return eachPixel(src, p -> p & shadingColor);
	}

	public static Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
		// Integer division, then multiplication, rounds each channel down to a multiple of
		// bitOffset: 99 with 32 gives 96. A bitOffset of 0 throws ArithmeticException.
		return eachChannel(src, c -> c / bitOffset * bitOffset);
	}

	/** Random specks. */
	public static Bitmap applyFleaEffect(Bitmap src) {
		Random random = new Random();
		// The random mask covers only red, green and blue, and OR only sets bits, so alpha and the
		// existing colour bits stay.
		return eachPixel(src, p -> p | (random.nextInt() & 0xFFFFFF));
	}
}
