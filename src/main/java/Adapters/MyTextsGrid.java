/*
 * Shows the images saved under the MY NAME STYLES folder of external storage as a grid of image
 * views, one per file. The file list is read once, when the adapter is built, so later saves
 * appear only in a new adapter.
 */
package Adapters;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvatec.stylishnamemaker.UtilitiFunctions;

import java.io.File;

public class MyTextsGrid extends BaseAdapter{
    File  myTexts[] = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"MY NAME STYLES").listFiles();
    Context mContext;
    public MyTextsGrid(Context context){
        super();
        mContext = context;
    }
    @Override
    public int getCount() {
        int count =0;
        // listFiles yields null when the folder is missing, so reading its length fails and the
        // catch leaves the count at 0.
        try{
            count = myTexts.length;
        }catch (Exception ex){}
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView img = new ImageView(mContext);
        img.setImageBitmap(UtilitiFunctions.getScaledBitmap(myTexts[position]));
        return img;
    }
}
