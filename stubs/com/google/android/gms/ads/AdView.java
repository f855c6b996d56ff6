// Stand-in for the ad service's banner view: the ad service is not rebuilt here. It holds the
// banner's place in the layout and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad service answers here, so nothing loads. */
    public void loadAd(AdRequest request) {
    }
}
