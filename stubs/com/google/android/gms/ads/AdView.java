// Stand-in for the ad service's banner view; no ad is fetched or shown here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Banner view that the layouts hold. Loading is accepted and the view stays empty.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad for the request; the stand-in has no ad to show. */
    public void loadAd(AdRequest request) {
    }
}
