// Stand-in for the AppLovin SDK (not served here): an ad that has been received.
package com.applovin.sdk;

public class AppLovinAd {
}
