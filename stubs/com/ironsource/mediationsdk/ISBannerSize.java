// Stand-in for the IronSource mediation SDK (not served here): the banner size.
package com.ironsource.mediationsdk;

public final class ISBannerSize {

    public static final ISBannerSize BANNER = new ISBannerSize();
}
