package com.meltaro.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    /**
     * How many columns of the given width in pixels fit across the screen; at least one.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthPx) {
        int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, (int) (screenWidthPx / columnWidthPx));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
