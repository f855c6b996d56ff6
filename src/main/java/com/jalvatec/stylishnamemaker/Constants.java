package com.jalvatec.stylishnamemaker;

public class Constants {
    /**
     * Background drawables, one row for each category in the C_ID order that MainActivity sends:
     * braclet 0, cake 1, doll 2, heart 3.
     */
    public static final int[][] BACKGROUNDS = {
            {R.drawable.bg_braclet_1, R.drawable.bg_braclet_2, R.drawable.bg_braclet_3},
            {R.drawable.bg_cake_1, R.drawable.bg_cake_2, R.drawable.bg_cake_3},
            {R.drawable.bg_doll_1, R.drawable.bg_doll_2, R.drawable.bg_doll_3},
            {R.drawable.bg_heart_1, R.drawable.bg_heart_2, R.drawable.bg_heart_3}
    };
    /** Font files under assets, for Typeface.createFromAsset. */
    public static final String[] FONTS = {
            "fonts/DejaVuSans.ttf",
            "fonts/DejaVuSerif-Italic.ttf",
            "fonts/DejaVuSansMono-Bold.ttf"
    };
}
