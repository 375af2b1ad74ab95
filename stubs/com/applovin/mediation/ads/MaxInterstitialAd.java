// Stand-in for AppLovin MAX (the AppLovin SDK is not served here): it loads at once; showing it reports it displayed, then hidden, after which it must load again.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {

    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new MaxAd()));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        MaxAd ad = new MaxAd();
        listener.onAdDisplayed(ad);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdHidden(ad));
    }
}
