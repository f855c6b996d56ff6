/*
 * Supplies one square ImageView tile for each drawable resource id in the array it is given, to
 * any list-style view such as a grid. getView reuses a recycled tile when the view passes one in
 * and otherwise creates one, then sizes it, sets center-crop and loads the resource for that
 * position.
 */
package Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Shows one row of Constants.BACKGROUNDS, each background as a square tile.
 */
public class GridAdapter extends BaseAdapter {
    int[] backgrounds;
    Context mContext;
    public GridAdapter(int[] backgrounds, Context context) {
        this.backgrounds = backgrounds;
        mContext = context;
    }
    @Override
    public int getCount() {
        return backgrounds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id itself, boxed as an Integer.
        return backgrounds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a click's id and position are the same number.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every recycled view this adapter sees is an ImageView it made
        // itself.
        ImageView img = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
        // Converts 100 dp to pixels: at density 2.0 each side is 200 px, at 1.0 it is 100 px.
        int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        img.setLayoutParams(new AbsListView.LayoutParams(size, size));
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setImageResource(backgrounds[position]);
        return img;
    }
}
