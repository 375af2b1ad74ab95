// Stand-in for the AppLovin SDK (not served here): a banner is a plain view that says it is an ad and reports itself received.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends TextView {

    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        setText("Ad (AppLovin)");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.adReceived(new AppLovinAd());
            }
        });
    }
}
