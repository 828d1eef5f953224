package lannerix.birthdayphotoframes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A horizontal strip of items, laid out with Gallery.LayoutParams. */
@SuppressWarnings("deprecation")
public class HorizontalListView extends Gallery {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
