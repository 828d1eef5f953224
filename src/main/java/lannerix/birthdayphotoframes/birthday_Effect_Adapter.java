package lannerix.birthdayphotoframes;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class birthday_Effect_Adapter extends BaseAdapter {
	private Context mContext;
	private int[] images = birthday_Glob.imgid2;

	public birthday_Effect_Adapter(Context c) {
		mContext = c;
	}

	/** Shows images instead of the effect icons, such as birthday_Glob.frame. */
	public birthday_Effect_Adapter(Context c, int[] images) {
		mContext = c;
		this.images = images;
	}

	public int getCount() {
		// The item count follows images: by default imgid2, whose order must match the positions
		// handled in birthday_Add_Effect.
		return images.length;
	}

	public Object getItem(int i) {
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	/**
	 * A new ImageView is built for every call. Sizes are 100 by 100 pixels. Returns an empty
	 * one if decoding the icon runs out of memory.
	 */
	public View getView(int i, View view, ViewGroup viewgroup) {
		try {

			ImageView imageview = new ImageView(mContext);
			imageview.setImageResource(images[i]);
			imageview.setLayoutParams(new Gallery.LayoutParams(100, 100));
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageview;

		} catch (OutOfMemoryError e) {
			Log.v("error", e.toString());
		}
		return new ImageView(mContext);

	}

}
