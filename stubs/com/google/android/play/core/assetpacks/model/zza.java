// Stand-in for Play Core's asset-pack error descriptions (Play Core is not served here): a text for each error code.
package com.google.android.play.core.assetpacks.model;

/**
 * Maps a fixed set of asset-pack error codes to English texts; a code not listed, such as -8 or
 * any positive code, gets the unknown-error text.
 */
public final class zza {

    public static String zza(int errorCode) {
        switch (errorCode) {
            case 0:
                return "No error.";
            case -1:
                return "The app is not available on this device.";
            case -2:
                return "The requested asset pack is not available.";
            case -3:
                return "The request is not valid.";
            case -4:
                return "The requested download was not found.";
            case -5:
                return "The asset pack API is not available.";
            case -6:
                return "The network is not available.";
            case -7:
                return "The download is not allowed now.";
            case -10:
                return "There is not enough storage to download the asset pack.";
            case -11:
                return "The Play Store app is not installed.";
            case -12:
                return "No asset pack is waiting for Wi-Fi.";
            case -13:
                return "The app is not owned by a user of this device.";
            case -14:
                return "No download is waiting for the user's confirmation.";
            case -15:
                return "The Play Store does not recognise this installation of the app.";
            case -100:
                return "An internal error occurred.";
            default:
                return "Unknown error downloading an asset pack.";
        }
    }
}
