// Stand-in for AdMob's FullScreenContentCallback (Google Mobile Ads is not served here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
