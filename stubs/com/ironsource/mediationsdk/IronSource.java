// Stand-in for the IronSource mediation SDK (not served here): banners load at once; an interstitial loads at once, and showing it reports it opened and shown, then
// closed, after which it must load again.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * Every call completes locally: init, setUserId, onPause and onResume do nothing, and loads report
 * success on the main thread with no failure callback, unlike the real SDK, which fetches ads from
 * its servers.
 */
public class IronSource {

    public enum AD_UNIT {BANNER, INTERSTITIAL}

    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static String getAdvertiserId(Context context) {
        return "";
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        banner.setText("Ad (IronSource)");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.listener != null) {
                banner.listener.onBannerAdLoaded();
            }
        });
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        new Handler(Looper.getMainLooper()).post(() -> interstitialListener.onInterstitialAdReady());
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        interstitialReady = false;
        InterstitialListener listener = interstitialListener;
        listener.onInterstitialAdOpened();
        listener.onInterstitialAdShowSucceeded();
        new Handler(Looper.getMainLooper()).post(listener::onInterstitialAdClosed);
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
