package zendarel.lordkrishnalivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;

/**
 * Launcher and the wallpaper's settings entry. Prepares the interstitial ad and its request, which
 * the settings screen uses, then opens the settings screen.
 */
public class SplashScreen extends Activity {
    public static InterstitialAd interstitialAd;
    public static c_2 adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        adRequest = new c_2.a().b("B3EEABB8EE11C2BE770B684D95219ECB").b(getString(R.string.test_device_id)).a();
        interstitialAd.a(adRequest);
        startActivity(new Intent(this, LordKrishnaWallpaperSettings.class));
        finish();
    }
}
