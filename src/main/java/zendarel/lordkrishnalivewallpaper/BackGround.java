/*
 * Shows the six wallpaper drawables in a full-screen grid under a banner ad and closes as soon as
 * one is tapped. The tapped grid position goes into the static selectedWallpaper. The live
 * wallpaper engine uses that value as an index into its own array of the same six drawables in the
 * same order, so the two arrays must be kept aligned.
 */
package zendarel.lordkrishnalivewallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

public class BackGround extends AppCompatActivity {
    private int[] wallpapers;

    public BackGround() {
        this.wallpapers = new int[]{R.drawable.krisha_wallpaper1, R.drawable.krisha_wallpaper2, R.drawable.krisha_wallpaper3, R.drawable.krisha_wallpaper4, R.drawable.krisha_wallpaper5, R.drawable.krisha_wallpaper6};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.background);
        AdView GoogleAd = findViewById(R.id.adView);
        GoogleAd.loadAd(new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.test_device_id)).build());
        // The ad request is still sent when offline; only the banner is hidden.
        if (!NetworkUtil.isConnected(getApplicationContext())) {
            // The banner takes no layout space while offline.
            GoogleAd.setVisibility(View.GONE);
        }
        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(this, this.wallpapers, false);
        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(wallpaperAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The drawing loop reads this value on every frame, so the new background shows on
                // the next frame without restarting the wallpaper.
                BackGround.selectedWallpaper = position;
                BackGround.this.finish();
            }
        });
    }

    /**
     * Not saved to preferences, so every new process starts again at 0, the first wallpaper.
     */
    public static int selectedWallpaper = 0;

}
