// Stand-in for the Play Billing Library's internal logger: a warning goes to the device log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb {

    public static void zzj(String tag, String message) {
        Log.w(tag, message);
    }
}
