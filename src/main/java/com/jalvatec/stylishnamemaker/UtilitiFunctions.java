package com.jalvatec.stylishnamemaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UtilitiFunctions {
    /** A thumbnail keeps at least this many pixels on its shorter side. */
    private static final int THUMB_SIZE = 200;

    /**
     * Decodes the picture at a power-of-two sample size, halving it while the shorter side stays
     * at least THUMB_SIZE, so a thumbnail never holds the full-size bitmap.
     */
    public static Bitmap getScaledBitmap(File picture) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(picture.getAbsolutePath(), options);
    }
}
