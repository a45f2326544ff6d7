/*
 * Asks the system connectivity service for the active network and reports whether it is connected,
 * counting a missing network as offline.
 */
package zendarel.lordkrishnalivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online, so the ad banners can be hidden when it is not.
 */
public class NetworkUtil {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // When no network is active, getActiveNetworkInfo gives null, so the null check
        // short-circuits to false before isConnected is called.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
