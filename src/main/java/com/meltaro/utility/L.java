/*
 * Thin wrapper over android.util.Log that tags each line "Gallery"; String.valueOf turns a null
 * message into the text "null".
 */
package com.meltaro.utility;

import android.util.Log;

/**
 * The app's log.
 */
public class L {

    private static final String TAG = "Gallery";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
