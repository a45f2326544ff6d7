// Stand-in for the ad service's listener base class (named by its shrunk name, as the app calls it).
package com.google.android.gms.ads;

/**
 * Ad event listener; every callback does nothing unless overridden.
 */
public abstract class a_2 {
    /** Another ad event, which the app passes on. */
    public void a() {
    }

    /** An ad failed to load with the given error code. */
    public void a(int errorCode) {
    }

    /** The shown ad was closed. */
    public void c() {
    }
}
