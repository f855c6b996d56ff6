/*
 * Lays out the saved-pictures grid from MyTextsGrid and registers this activity as its click
 * listener. Each click hands the clicked position to ShareActivity.
 */
package com.jalvatec.stylishnamemaker;

import Adapters.MyTextsGrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * My work: the saved pictures in a grid. A click opens ShareActivity at the same position.
 */
public class My_Texts extends Activity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_texts);
        GridView grid = (GridView) findViewById(R.id.my_texts_grid);
        grid.setAdapter(new MyTextsGrid(this));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShareActivity.class);
        // Only the index is sent, so ShareActivity must list the folder in the same order for that
        // index to name the same picture.
        intent.putExtra("IMG_ID", position);
        startActivity(intent);
    }
}
