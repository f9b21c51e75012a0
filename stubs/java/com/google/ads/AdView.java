package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad library's banner: a plain grey placeholder of the banner's size that loads
 * no ad.
 */
public final class AdView extends TextView {

    /**
     * Ignores the publisher id, which the library's banner uses to request ads.
     */
    public AdView(Activity activity, AdSize size, String publisherId) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (size.height * density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText("Anzeige");
    }

    /** Loads no ad: the placeholder stays. */
    public void loadAd(AdRequest request) {
    }
}
