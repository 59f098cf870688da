package com.DalnoVex.LED.Color.Live.Wallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    /**
     * Index of the promo entry that Offline_Online_Ads shows, shared by every opening.
     */
    public static int counter_installs;

    /**
     * True while the device has a connected network.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
