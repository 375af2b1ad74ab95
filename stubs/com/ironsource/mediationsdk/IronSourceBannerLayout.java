// Stand-in for the IronSource mediation SDK (not served here): a banner is a plain view that says it is an ad.
package com.ironsource.mediationsdk;

import android.content.Context;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends TextView {

    BannerListener listener;

    public IronSourceBannerLayout(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
