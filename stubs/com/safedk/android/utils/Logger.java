// Stand-in for the SafeDK logger that an ad build plugin injects (not served here): it writes to the device log.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
