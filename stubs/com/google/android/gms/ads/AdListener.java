// Stand-in for the ad service's listener base class.
package com.google.android.gms.ads;

/**
 * Ad event listener; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    /** An ad finished loading. */
    public void onAdLoaded() {
    }

    /** An ad failed to load with the given error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The shown ad was closed. */
    public void onAdClosed() {
    }
}
