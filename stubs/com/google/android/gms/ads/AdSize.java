// Stand-in for AdMob's AdSize (Google Mobile Ads is not served here).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
