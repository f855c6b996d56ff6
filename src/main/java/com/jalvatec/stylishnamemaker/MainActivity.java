/*
 * Home screen with a banner ad and buttons that open the editor for one of four background
 * categories or the gallery of saved work. Each category button passes its category index to
 * DrawActivity as C_ID. Storage permission is requested at startup so that saved images can be
 * written and read.
 */
package com.jalvatec.stylishnamemaker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        AdView adView = (AdView)findViewById(R.id.banner);
        adView.loadAd(new AdRequest.Builder().build());
        //sets the fullscreen mode
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initListener();
        checkForReadPermission();

    }
    private void initListener(){
            findViewById(R.id.heart).setOnClickListener(this);
            findViewById(R.id.doll_btn).setOnClickListener(this);
            findViewById(R.id.cake_btn).setOnClickListener(this);
            findViewById(R.id.braclet).setOnClickListener(this);
        findViewById(R.id.my_work).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Buttons map to background rows: braclet 0, cake 1, doll 2, heart 3; the my_work button
        // ignores this intent and opens My_Texts instead.
        Intent intent = new Intent(this,DrawActivity.class);
        switch (v.getId()){
            case R.id.braclet:
                intent.putExtra("C_ID",0);
                startActivity(intent);
                break;
            case R.id.heart:
                intent.putExtra("C_ID",3);
                startActivity(intent);
                break;
            case R.id.doll_btn:
                intent.putExtra("C_ID",2);
                startActivity(intent);
                break;
            case R.id.cake_btn:
                intent.putExtra("C_ID",1);
                startActivity(intent);
                break;
            case R.id.my_work:
                startActivity(new Intent(this,My_Texts.class));
                break;
        }

    }
    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it asks for
     * both storage permissions with request code 1, but only when neither is already held, and
     * returns false in that case.
     */
    private boolean checkForReadPermission(){
        boolean granted=false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED&&checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                Toast.makeText(getApplicationContext(),"Permission Granted", Toast.LENGTH_LONG).show();

            }else{
                granted=true;
            }

        }else{
            granted=true;
        }
        return granted;
    }
}
