/*
 * Gives a pager one full-size image page for each file in the "MY NAME STYLES" folder on external
 * storage. The folder is listed once, when the adapter is created, so files saved afterwards
 * appear only in a new adapter. A page is decoded when the pager asks for it and removed when the
 * pager drops it, and getImage returns the file behind a position.
 */
package Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * One page for each saved picture. The folder is listed as MyTextsGrid lists it, so a position
 * names the same picture in both.
 */
public class MyPagerAdapter extends PagerAdapter {
    /**
     * listFiles gives null when the folder is missing or cannot be read; getCount turns that into
     * zero pages.
     */
    File myTexts[] = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"MY NAME STYLES").listFiles();
    Context mContext;
    public MyPagerAdapter(Context context) {
        mContext = context;
    }
    @Override
    public int getCount() {
        return myTexts == null ? 0 : myTexts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = new ImageView(mContext);
        // Decodes the file at full size, unlike the sampled thumbnails from UtilitiFunctions.
        img.setImageBitmap(BitmapFactory.decodeFile(myTexts[position].getAbsolutePath()));
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public File getImage(int position) {
        // The position must be below getCount(); nothing here checks it.
        return myTexts[position];
    }
}
