// Stand-in for AdMob's AdListener (Google Mobile Ads is not served here).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
