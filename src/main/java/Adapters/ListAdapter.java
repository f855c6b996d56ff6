/*
 * Supplies the rows of a font picker list, one per entry in Constants.FONTS, each row's text drawn
 * in that font loaded from the app assets. The adapter holds no items of its own; its row count
 * and each row's typeface come straight from the FONTS array by position.
 */
package Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvatec.stylishnamemaker.Constants;
import com.jalvatec.stylishnamemaker.R;

public class ListAdapter extends ArrayAdapter {
    Context mContext;
    public ListAdapter(Context context){
        super(context,R.layout.font_list);
        mContext = context;
    }
    /**
     * Overrides the count so the list has one row per font path even though no items were added to
     * the underlying ArrayAdapter.
     */
    @Override
    public int getCount() {
        return Constants.FONTS.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView=inflater.inflate(R.layout.font_list,parent,false);
            TextView font = (TextView) convertView.findViewById(R.id.font);
            font.setTypeface(Typeface.createFromAsset(mContext.getAssets(),Constants.FONTS[position]));

        }else{
            TextView font = (TextView) convertView.findViewById(R.id.font);
            font.setTypeface(Typeface.createFromAsset(mContext.getAssets(),Constants.FONTS[position]));
        }
        return convertView;
    }
}
