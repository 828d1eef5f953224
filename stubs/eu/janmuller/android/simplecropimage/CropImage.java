// Stand-in for the simple-crop-image library's crop screen, which no registry here serves: crops
// the picture at "image-path", centred, to aspectX:aspectY (0 and 0: the whole picture), in place.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;

public class CropImage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getStringExtra("image-path");
		int aspectX = getIntent().getIntExtra("aspectX", 0);
		int aspectY = getIntent().getIntExtra("aspectY", 0);
		Bitmap picture = BitmapFactory.decodeFile(path);
		try (FileOutputStream out = new FileOutputStream(path)) {
			int width = picture.getWidth();
			int height = picture.getHeight();
			if (aspectX > 0 && aspectY > 0) {
				width = Math.min(width, height * aspectX / aspectY);
				height = width * aspectY / aspectX;
			}
			Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2,
					width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
			setResult(RESULT_OK, new Intent().putExtra("image-path", path));
		} catch (Exception e) {
			// no picture: cancelled
		}
		finish();
	}
}
