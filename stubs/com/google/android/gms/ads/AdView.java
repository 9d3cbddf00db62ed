// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** The banner's place on the screen, shown as a plain grey strip. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
