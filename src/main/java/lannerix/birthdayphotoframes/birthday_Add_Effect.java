/*
 * Shows the shared photo in birthday_Glob.bmp inside a SandboxView on top of the chosen frame. The
 * user can replace that photo by picking one from the gallery and cropping it, apply one of eleven
 * filters in a background task, and change the photo's opacity with a seek bar. Picking copies the
 * image to mFileTemp, the crop screen works on that path, and the result is decoded back into
 * birthday_Glob.bmp. Filters always read birthday_Glob.bmp rather than the last result, so effects
 * replace each other instead of stacking. When the user is done, the composed layout is
 * snapshotted into birthday_Glob.bmp before birthday_Final_activity opens.
 */
package lannerix.birthdayphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("unused")
public class birthday_Add_Effect extends Activity {

	/**
	 * The request codes tell onActivityResult whether a result came from the gallery picker or
	 * from the crop screen.
	 */
	private static final int REQUEST_CODE_GALLERY = 0x1;
	private static final int REQUEST_CODE_CROP_IMAGE = 0x2;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * This is the file the picked image is copied into, the path handed to the crop screen, and
	 * the file decoded after cropping.
	 */
	File mFileTemp;
	/**
	 * Set on the UI thread from the tapped strip position before each LoadImage starts, and read
	 * in doInBackground.
	 */
	String effect;
	RelativeLayout layout, ivrotate, rlsave,adLayout;
	ImageView gallery, mainfram, effect_image;
	HorizontalListView scrol_effect, scrol_Frame, scrol_brightness;
	LinearLayout llbright, llopacity;
	SeekBar sopacity;
	/**
	 * bitmap keeps the photo that was shown before the gallery opened, so a cancelled pick can
	 * restore it; bp holds the latest filter output.
	 */
	Bitmap bitmap, bitframe, bp;
	Animation in, out, window_in, window_out;
	/**
	 * Each panel flag is 0 when closed and 1 when open; opening any panel resets the others to 0.
	 */
	int frameState, effectState, brightnessState;
	float alpha;
	SandboxView view;

	int opacityState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthday_dialog_effect);

		try {
			birthday_Glob.GetBannerAds(this);
			birthday_Glob.GetInterstitialAds(this);
		} catch (Exception e) {
		}

		overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

		ivrotate = findViewById(R.id.ivrotate);
		rlsave = findViewById(R.id.rlsave);
		mainfram = findViewById(R.id.mainfram);
		effect_image = findViewById(R.id.imageeffect);
		gallery = findViewById(R.id.gallery);

		in = AnimationUtils.loadAnimation(this, R.anim.in);
		out = AnimationUtils.loadAnimation(this, R.anim.out);

		scrol_effect = findViewById(R.id.scrol_effect);
		scrol_Frame = findViewById(R.id.scrol_Frame);

		scrol_brightness = findViewById(R.id.scrolbrpghtness);

		llbright = findViewById(R.id.llskbar);
		llopacity = findViewById(R.id.ll123);

		sopacity = findViewById(R.id.seekBar1);

		// Starts at 0 and is set to 1 once any effect is tapped.
		birthday_Glob.count_effect = 0;
		mainfram.setImageResource(birthday_Glob.frame[birthday_Glob.frame_pos]);
		// The initial view wraps whatever birthday_Glob.bmp held when this screen opened.
		view = new SandboxView(this, birthday_Glob.bmp);
		ivrotate.addView(view);

		adLayout = findViewById(R.id.adView);

		gallery.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ShowToast")
			@Override
			public void onClick(View v) {
				try {
					Toast.makeText(getApplicationContext(), "Click", Toast.LENGTH_SHORT);
					// The current photo is parked in bitmap and the shared one cleared;
					// onActivityResult puts it back when the picker or crop returns without
					// RESULT_OK.
					bitmap = birthday_Glob.bmp;
					birthday_Glob.bmp = null;
					Intent pickIntent = new Intent(Intent.ACTION_PICK);
					pickIntent.setType("image/*");
					startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
				} catch (Exception e) {
				}
			}
		});

		scrol_effect.setAdapter(new birthday_Effect_Adapter(this));
		// Positions 0 to 10 map to effect names, so the icon order in the adapter must match these
		// branches; any other position only sets count_effect.
		scrol_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				birthday_Glob.count_effect = 1;
				
				if (position == 0) {

					effect = "none";
					new LoadImage().execute(birthday_Glob.bmp);
				} else if (position == 1) {
					effect = "britness";
					new LoadImage().execute(birthday_Glob.bmp);
				} else if (position == 2) {
					effect = "contras";
					new LoadImage().execute(birthday_Glob.bmp);
				} else if (position == 3) {

					effect = "invert";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 4) {

					effect = "cyan";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 5) {

					effect = "yellow";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 6) {

					effect = "boost";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 7) {

					effect = "colorfilter";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 8) {

					effect = "flea";
					new LoadImage().execute(birthday_Glob.bmp);

				} else if (position == 9) {

					effect = "depth32";
					new LoadImage().execute(birthday_Glob.bmp);
				} else if (position == 10) {

					effect = "tint";
					new LoadImage().execute(birthday_Glob.bmp);

				}
			}
		});

		// The temp copy goes to external storage when it is mounted, and to the app's private
		// files directory otherwise.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}

		sopacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@SuppressLint("NewApi")
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				try {
					// Opacity is progress divided by max, e.g. 50 of 100 gives alpha 0.5 on the
					// current view.
					alpha = (float) progress / seekBar.getMax();
					view.setAlpha(alpha);
				} catch (Exception e) {
				}
			}
		});
		// Jumping to max first makes the following setProgress(50) a real change, so
		// onProgressChanged fires and alpha is applied at startup; with a max of 100 it starts at
		// 0.5.
		sopacity.setProgress(sopacity.getMax());
		sopacity.setProgress(50);

	}

	/**
	 * Dispatches on the id of the clicked view; each panel toggle hides every other panel.
	 */
	public void onclickhandler(View v) {
		switch (v.getId()) {

		case R.id.ivframegallery1:
			Intent intent = new Intent(getApplicationContext(), birthday_ViewPager_Activity.class);
			startActivity(intent);
			// falls through to toggle the effect strip

		case R.id.iveffectallery:
			try {
				if (effectState == 0) {
					scrol_effect.startAnimation(out);
					scrol_effect.setVisibility(View.VISIBLE);
					llbright.setVisibility(View.GONE);
					llopacity.setVisibility(View.GONE);
					scrol_Frame.setVisibility(View.GONE);
					effectState = 1;
					brightnessState = 0;
					frameState = 0;
					opacityState = 0;
				} else {
					effectState = 0;
					scrol_effect.startAnimation(in);
					scrol_effect.setVisibility(View.GONE);
					llbright.setVisibility(View.GONE);
					llopacity.setVisibility(View.GONE);
					scrol_Frame.setVisibility(View.GONE);
					// This last call wins, so a closed effect strip ends INVISIBLE and still takes
					// up layout space.
					scrol_effect.setVisibility(View.INVISIBLE);
				}
				break;
			} catch (OutOfMemoryError e) {
			} catch (Exception e) {
			}
			// after a failure the opacity panel is toggled instead

		case R.id.ivopacity:
			if (opacityState == 0) {
				opacityState = 1;
				brightnessState = 0;
				frameState = 0;
				effectState = 0;
				llopacity.startAnimation(out);
				llopacity.setVisibility(View.VISIBLE);
				scrol_Frame.setVisibility(View.GONE);
				llbright.setVisibility(View.GONE);
				scrol_effect.setVisibility(View.GONE);

			} else {
				opacityState = 0;
				llopacity.startAnimation(in);
				llopacity.setVisibility(View.INVISIBLE);
				scrol_Frame.setVisibility(View.GONE);
				// A closed opacity panel ends GONE, since this call follows the INVISIBLE one.
				llopacity.setVisibility(View.GONE);
				llbright.setVisibility(View.GONE);
				scrol_effect.setVisibility(View.GONE);

			}
			break;

		case R.id.framedone:
			try {

				// The drawing cache of rlsave captures the frame and photo together; the ARGB_8888
				// copy leaves birthday_Glob.bmp independent of the view's cache. If the cache is
				// null, the exception is printed and no screen opens.
				rlsave.setDrawingCacheEnabled(true);
				birthday_Glob.bmp = rlsave.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
				startActivity(new Intent(getApplicationContext(), birthday_Final_activity.class));

			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (ClassCastException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Reports true only when an active network exists and is connected or connecting.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// A cancelled picker or crop keeps the shown view and the image that effects start from.
		if (resultCode != RESULT_OK) {
			birthday_Glob.bmp = bitmap;
			return;
		}

		try {

			switch (requestCode) {

			// The picked content is copied into mFileTemp because the crop screen is given a file
			// path, not a content URI.
			case REQUEST_CODE_GALLERY:
				try (InputStream inputStream = getContentResolver().openInputStream(imageReturnedIntent.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
				}
				startCropImage();

				break;

			case REQUEST_CODE_CROP_IMAGE:

				// A crop result without "image-path" leaves the views and birthday_Glob.bmp as
				// they are.
				String path = imageReturnedIntent.getStringExtra("image-path");
				if (path == null) {
					return;
				}
				// The cropped image is read from mFileTemp and becomes the new source that later
				// filters start from.
				bitmap = BitmapFactory.decodeFile(mFileTemp.getPath());
				birthday_Glob.bmp = bitmap;
				ivrotate.removeAllViews();
				view = new SandboxView(this, birthday_Glob.bmp);
				ivrotate.addView(view);
				break;

			}
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {

		}

	}

	private void startCropImage() {
		Intent intent = new Intent(birthday_Add_Effect.this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);
		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);
		// The crop result comes back to onActivityResult under REQUEST_CODE_CROP_IMAGE.
		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; it closes neither stream, so the caller's
	 * try-with-resources does that.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	public void onBackPressed() {
		// After the default back handling, the start screen is opened with
		// FLAG_ACTIVITY_CLEAR_TOP.
		super.onBackPressed();
		try {
			Intent intent = new Intent(getApplicationContext(), birthday_Start_Activity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			finish();
			startActivity(intent);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
		}
	}

	/**
	 * A non-cancelable progress dialog stays up while the filter runs off the UI thread; the
	 * passed argument is ignored and birthday_Glob.bmp is read directly.
	 */
	private class LoadImage extends AsyncTask<Bitmap, String, Bitmap> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(birthday_Add_Effect.this);
			pDialog.setMessage("Loading Image ....");
			pDialog.show();
			pDialog.setCancelable(false);
		}

		protected Bitmap doInBackground(Bitmap... args) {
			try {

				if (effect == "invert") {
					bp = birthday_ApplyFilter.applyInvertEffect(birthday_Glob.bmp);

				} else if (effect == "tint") {
					bp = birthday_ApplyFilter.applyTintEffect(birthday_Glob.bmp, 100);

				} else if (effect == "britness") {
					bp = birthday_ApplyFilter.applyBrightnessEffect(birthday_Glob.bmp, 80);

				} else if (effect == "boost") {
					bp = birthday_ApplyFilter.applyBoostEffect(birthday_Glob.bmp, 1, 40.0f);

				} else if (effect == "colorfilter") {
					bp = birthday_ApplyFilter.applyColorFilterEffect(birthday_Glob.bmp, 255, 0, 0);

				} else if (effect == "contras") {
					bp = birthday_ApplyFilter.applyContrastEffect(birthday_Glob.bmp, 10);

				} else if (effect == "yellow") {
					bp = birthday_ApplyFilter.applyShadingFilter(birthday_Glob.bmp, Color.YELLOW);

				} else if (effect == "depth32") {
					bp = birthday_ApplyFilter.applyDecreaseColorDepthEffect(birthday_Glob.bmp, 32);
				} else if (effect == "flea") {
					bp = birthday_ApplyFilter.applyFleaEffect(birthday_Glob.bmp);
				} else if (effect == "cyan") {
					bp = birthday_ApplyFilter.applyShadingFilter(birthday_Glob.bmp, Color.CYAN);
				} else if (effect == "none") {
					// "none" shows the unfiltered shared photo, which undoes any earlier effect.
					bp = birthday_Glob.bmp;
				}

			} catch (Exception e) {

				e.printStackTrace();
			}
			return bp;
		}

		protected void onPostExecute(Bitmap image) {
			// A null result, for example when birthday_Glob.bmp is empty, leaves the current view
			// in place and only shows a toast.
			if (image != null) {
				ivrotate.removeAllViews();
				view = new SandboxView(birthday_Add_Effect.this, image);
				ivrotate.addView(view);
				pDialog.dismiss();

			} else {
				pDialog.dismiss();
				Toast.makeText(birthday_Add_Effect.this, "Image Does Not exist or Network Error", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
