/*
 * Editing screen where the user picks a background from one category, adds text labels, restyles
 * them and saves the composed layout as a PNG. The C_ID extra fixes the background category for
 * the whole session. addedItems records every text view placed on draw_layout, in the order added,
 * and is the state shared by undo, the font list and the color picker. Dialogs opened from the
 * toolbar send their clicks back through onItemClick or DialogClickListener. Saving captures
 * draw_layout's drawing cache and writes it off the UI thread. It then asks for a media scan and
 * may show an interstitial ad.
 */
package com.jalvatec.stylishnamemaker;

import Adapters.GridAdapter;
import Adapters.ListAdapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import collageviews.MultiTouchListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DrawActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
    Dialog backgroundSelector,fontDialog;
    int backgroundCategory;
    private InterstitialAd intAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_layout);
        // C_ID picks a row of Constants.BACKGROUNDS and defaults to 0 when the starting intent has
        // none; it must be a valid row index or building the background grid fails.
        backgroundCategory = getIntent().getIntExtra("C_ID",0);
        initComponents();
        loadIntAd();
    }

    /**
     * Texts added to the canvas, oldest first; undo pops from the end, and font and color changes
     * walk the whole list.
     */
    ArrayList<Object> addedItems;
    private void initComponents(){
        addedItems = new ArrayList<>();
        findViewById(R.id.backgrounds).setOnClickListener(this);
        findViewById(R.id.add_text).setOnClickListener(this);
        findViewById(R.id.font_style).setOnClickListener(this);
        findViewById(R.id.text_color).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
        findViewById(R.id.undo).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backgrounds:
                showBackgroundSelector();
                break;
            case R.id.add_text:
                addText();
                break;
            case R.id.font_style:
                showFontDialog();
                break;
            case R.id.text_color:
                showColorDialog();
                break;
            case R.id.save:
                save();
                break;
            case R.id.undo:
                undo();
                break;

        }

    }

    private void loadIntAd(){
        // Creates a fresh ad object and starts loading it; it is called again after each shown ad
        // so that a later save has one ready.
        intAd = new InterstitialAd(this);
        intAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        intAd.loadAd(new AdRequest.Builder().build());
    }
    private void save() {
        // Building the drawing cache makes getDrawingCache return a bitmap of the layout with its
        // background and texts as currently shown.
        View drawView = findViewById(R.id.draw_layout);
        drawView.setDrawingCacheEnabled(true);
        drawView.buildDrawingCache();
        try {
            saveImageInSdCard(drawView.getDrawingCache());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    private void saveImageInSdCard(Bitmap saveLogo) throws IOException{
        // Local task: onPreExecute shows a progress dialog on the UI thread, doInBackground writes
        // the file, and onPostExecute reports the outcome, where a null result means the write
        // failed.
        class Save extends AsyncTask<Void,Void,File> {
            ProgressDialog dialog;
            protected void onPreExecute() {
                dialog = new ProgressDialog(DrawActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            protected File doInBackground(Void... params) {
                File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator +"MY NAME STYLES");
                if(!directory.exists()) directory.mkdirs();
                // Naming the file by the current time in milliseconds gives each save a new name
                // unless two saves happen in the same millisecond.
                File file = new File(directory,System.currentTimeMillis()+".png");
                try {
                    FileOutputStream fs = new FileOutputStream(file);
                    saveLogo.compress(Bitmap.CompressFormat.PNG, 100, fs);
                    fs.flush();
                    fs.close();
                } catch (FileNotFoundException e) {
                    Log.e("ERROR: "," FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ","FIle SOpa ERRROR");
                    e.printStackTrace();
                    return null;
                }
                return file;
            }

            protected void onPostExecute(File saved) {
                dialog.dismiss();
                Toast.makeText(DrawActivity.this,saved!=null?"Logo Saved Successfully":"Logo Not Saved",Toast.LENGTH_SHORT).show();
                // The cache stays enabled until the write finishes, so the captured bitmap is kept
                // while it is compressed in the background.
                findViewById(R.id.draw_layout).setDrawingCacheEnabled(false);
                // Asks the media scanner to index the new file so that gallery apps can see it.
                if(saved!=null) sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                if(intAd.isLoaded()){
                    intAd.show();
                    loadIntAd();
                }
            }
        }
        new Save().execute();

    }
    private void undo(){
        //Just Undo the Last item added.
        try {
            ((ViewGroup) findViewById(R.id.draw_layout)).removeView((View) addedItems.get(addedItems.size() - 1));
            addedItems.remove(addedItems.size()-1);
        }catch (Exception e){}
    }
    private void showFontDialog() {
        //use Assets Bro.
        fontDialog = new Dialog(this);
        fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        fontDialog.setContentView(R.layout.font_layout);
        ListView fontList = (ListView) fontDialog.findViewById(R.id.font_listview);
        // Both this list and the background grid report to this activity's onItemClick, which
        // tells them apart by the parent view id.
        fontList.setAdapter(new ListAdapter(this));
        fontList.setOnItemClickListener(this);
        fontDialog.show();
    }

    private void showColorDialog() {
        Dialog colorDialog = new Dialog(this);
        colorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorDialog.setContentView(R.layout.color_dialog);
        colorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ColorPicker colorPicker = (ColorPicker) colorDialog.findViewById(R.id.picker);
        colorPicker.addOpacityBar((OpacityBar) colorDialog.findViewById(R.id.opacitybar));
        colorPicker.addSVBar((SVBar) colorDialog.findViewById(R.id.svbar));
        // Colors apply to the texts while the picker moves, so the Set button only has to close
        // the dialog.
        colorPicker.setOnColorChangedListener(new ColorChangeListener());
        colorDialog.findViewById(R.id.set).setOnClickListener(new DialogClickListener(colorDialog));
        colorDialog.show();

    }

    private void addText() {
        Dialog textDialog = new Dialog(this);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.text_dialog);
        textDialog.findViewById(R.id.set_text).setOnClickListener(new DialogClickListener(textDialog));
        textDialog.show();
    }

    private void showBackgroundSelector() {
        backgroundSelector = new Dialog(this);
        backgroundSelector.requestWindowFeature(Window.FEATURE_NO_TITLE);
        backgroundSelector.setContentView(R.layout.background_selector);
        backgroundSelector.setCancelable(true);
        GridView backgroundHolder = (GridView) backgroundSelector.findViewById(R.id.background_holder);
        // The grid shows only the backgrounds of the category chosen at launch.
        backgroundHolder.setAdapter(new GridAdapter(Constants.BACKGROUNDS[backgroundCategory],getApplicationContext()));
        backgroundHolder.setOnItemClickListener(this);
        backgroundSelector.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.background_holder:
                // The position indexes the same category row the grid was built from; for example,
                // category 1 and position 3 set BACKGROUNDS[1][3] as the layout background.
                findViewById(R.id.draw_layout).setBackgroundResource(Constants.BACKGROUNDS[backgroundCategory][position]);
                backgroundSelector.dismiss();
                break;
            case R.id.font_listview:
                //Get all items and update font bro
                for(int f=0;f<addedItems.size();f++){
                    if(addedItems.get(f) instanceof TextView){
                        ((TextView)addedItems.get(f)).setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONTS[position]));
                    }
                }
                fontDialog.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Go Back");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Shows the interstitial only if it has finished loading; the activity finishes
                // either way.
                if(intAd.isLoaded()){
                    intAd.show();
                }
                finish();
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        dialog.show();
    }

    private class ColorChangeListener implements  ColorPicker.OnColorChangedListener{
        @Override
        public void onColorChanged(int color) {
            // Recolors every added text on each color change.
            for(int i=0;i<addedItems.size();i++){
                if(addedItems.get(i) instanceof TextView){
                    ((TextView)addedItems.get(i)).setTextColor(color);
                }
            }
        }
    }
    /**
     * Shared click handler for the text dialog and the color dialog; it holds the dialog it was
     * built for so that either branch can dismiss it.
     */
    private class DialogClickListener implements  View.OnClickListener{
        Dialog dialog;
        public DialogClickListener(Dialog dialog){
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.set_text:
                    // The input field is looked up through the button's parent, so text_dialog
                    // must keep both in the same view group.
                    EditText txt = (EditText) ((ViewGroup)v.getParent()).findViewById(R.id.input_text);
                    String text = txt.getText().toString();
                    TextView tv = new TextView(DrawActivity.this);
                    tv.setText(text);
                    tv.setTextSize(40f);
                    tv.setTextColor(getResources().getColor(R.color.t_color));
                    addedItems.add(tv);
                    ((ViewGroup)findViewById(R.id.draw_layout)).addView(tv,0);
                    dialog.dismiss();
                    tv.setOnTouchListener(new MultiTouchListener());
                    break;
                case R.id.set:
                    dialog.dismiss();
                    break;
            }
        }
    }
}
