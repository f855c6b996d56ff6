/*
 * Pages through saved images starting at the one chosen by the IMG_ID extra, and shares the page
 * on screen as a PNG through another app. The pager and its adapter are kept as fields so that the
 * share click can resolve the current page to a file.
 */
package com.jalvatec.stylishnamemaker;

import Adapters.MyPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ShareActivity extends Activity implements View.OnClickListener{
    MyPagerAdapter pagerAdapter;
    ViewPager pager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        pagerAdapter = new MyPagerAdapter(this);
        pager = (ViewPager)findViewById(R.id.viewPager);
        // getExtras is read without a check, so the starting intent must carry IMG_ID.
        int position = getIntent().getExtras().getInt("IMG_ID");
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);
        initListener();
    }
    private void initListener(){
        findViewById(R.id.bottomButtons).setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottomButtons:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/png");
                // The authority is the package name plus .provider, which has to match a
                // FileProvider declared for the app; the read grant lets the receiving app open
                // the content URI.
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(),getApplicationContext().getPackageName() + ".provider",pagerAdapter.getImage(pager.getCurrentItem()));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,imageUri);
                startActivity(intent);
                break;
        }
    }
}
