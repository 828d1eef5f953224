/*
 * Builds grid cells from parallel name and logo arrays: getCount follows names, and each getView
 * call builds a vertical layout with the logo image above the name text.
 */
package lannerix.birthdayphotoframes;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One item per app: its icon with its name beneath. */
public class Grid_Adapter extends BaseAdapter {
	private Context mContext;
	private String[] names;
	private int[] logos;

	public Grid_Adapter(Context c, String[] names, int[] logos) {
		mContext = c;
		this.names = names;
		this.logos = logos;
	}

	public int getCount() {
		// Counts names only, so logos must hold at least as many entries, or getView throws for
		// the missing index.
		return names.length;
	}

	public Object getItem(int i) {
		// Returns the position itself, not a name or a logo.
		return i;
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		// Ignores the recycled view and builds a new cell on every call.
		LinearLayout item = new LinearLayout(mContext);
		item.setOrientation(LinearLayout.VERTICAL);
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView icon = new ImageView(mContext);
		icon.setImageResource(logos[i]);
		item.addView(icon);
		TextView name = new TextView(mContext);
		name.setText(names[i]);
		item.addView(name);
		return item;
	}
}
