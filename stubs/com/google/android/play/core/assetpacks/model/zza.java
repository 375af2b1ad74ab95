// Stand-in for Play Core's asset-pack error descriptions (Play Core is not served here): a text for each error code.
package com.google.android.play.core.assetpacks.model;

public final class zza {

    public static String zza(int errorCode) {
        switch (errorCode) {
            case 0:
                return "No error.";
            case -1:
                return "The requested asset pack is not available.";
            case -6:
                return "The network is not available.";
            case -10:
                return "There is not enough storage to download the asset pack.";
            default:
                return "Unknown error downloading an asset pack.";
        }
    }
}
