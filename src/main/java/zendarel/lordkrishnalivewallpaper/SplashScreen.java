/*
 * On launch, stores a new interstitial ad and its ad request in static fields, starts loading the
 * ad, then opens LordKrishnaWallpaperSettings and finishes itself. Later screens reach the ad only
 * through these static fields, so the fields are null until this onCreate has run, and they stay
 * set after this activity is gone.
 */
package zendarel.lordkrishnalivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Launcher and the wallpaper's settings entry. Prepares the interstitial ad and its request, which
 * the settings screen uses, then opens the settings screen.
 */
public class SplashScreen extends Activity {
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.test_device_id)).build();
        interstitialAd.loadAd(adRequest);
        startActivity(new Intent(this, LordKrishnaWallpaperSettings.class));
        // Finishing here takes the launcher off the back stack, so Back from the settings screen
        // does not return to it.
        finish();
    }
}
