// Stand-in for the ad service's full-screen interstitial ad; it never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad. Loading finishes with no ad and calls no listener.
 */
public class InterstitialAd {
    private AdListener listener;

    /**
     * This stub ignores the context and never requests an ad, unlike the Mobile Ads SDK's
     * InterstitialAd, which loads real ads.
     */
    public InterstitialAd(Context context) {
    }

    /** Whether an ad is loaded and can be shown: never here. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is none here. */
    public void show() {
    }

    /** Sets the listener of this ad's events. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
    }
}
