package com.misaza.sprinter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Grid adapter of page thumbnails. Every thumbnail is decoded up front into a map keyed by 1-based
 * page number.
 */
@SuppressLint("UseSparseArrays")
public class PageAdapter extends BaseAdapter
{
	private Context mContext;
	private Map<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();

	public PageAdapter(Context context) 
	{
		mContext = context;

		// Any failure ends the loading loop. Pages after it stay out of the cache, and getView
		// then shows them with no image.
		try {
			for (int i = 1; i <= this.getCount(); i++) {
				// Thumbnail names are zero-padded to three digits: page 7 → tmb/007.jpg.
				Bitmap bmp = ImageUtils.decodeFile(mContext.getAssets().open("tmb" + File.separator + String.format("%03d", i) + ".jpg"));
				cache.put(i, bmp);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() 
	{
		// Same resource as the pager adapter's count, so the grid and the pager stay the same
		// length.
		return mContext.getResources().getInteger(R.integer.number_of_pages);
	}

	/**
	 * Get the data item associated with the specified position in the data set.
	 *
	 * @param position Position of the item whose data we want within the adapter's
	 * data set.
	 * @return The data at the specified position.
	 */
	public Object getItem(int position) 
	{
		return null;
	}

	
	public long getItemId(int position) 
	{
		return 0;
	}

	/**
	 * Get a View that displays the data at the specified position in the data set. You can either
	 * create a View manually or inflate it from an XML layout file. When the View is inflated, the
	 * parent View (GridView, ListView...) will apply layout parameters using the value of. layout_
	 * attribute on the View or the values returned by getWidth() and getHeight().
	 *
	 * @param position    The position of the item within the adapter's data set of the item whose
	 * 					  view we want.
	 * @param convertView The old view to reuse, if possible. Note: You should check that this view
	 * 					  is non-null and of an appropriate type before using. If it is not possible to
	 * 					  convert this view to display the correct data, this method can create a new view.
	 * 					  Heterogeneous lists can specify their number of view types, so that this View is
	 * 					  always of the right type (see getViewTypeCount() and getItemViewType(int)).
	 * @param parent      The parent that this view will eventually be attached to
	 * @return A View corresponding to the data at the specified position.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = new ImageView(mContext);
		// Shift to the 1-based cache key: grid position 0 shows page 1.
		position += 1;
		try {
			// A page missing from the cache gives null, leaving the view without an image.
			Bitmap bitmap = cache.get(position);
			imageView.setImageBitmap(bitmap);
			// Tile sizes are raw pixels, smaller below API level 11.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				imageView.setLayoutParams(new AbsListView.LayoutParams(180,262));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(3,3,3,3);
			} else {
				imageView.setLayoutParams(new AbsListView.LayoutParams(320,440));
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setPadding(8,8,8,8);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return imageView;
	}
}
