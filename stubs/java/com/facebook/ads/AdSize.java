// Stand-in for com.facebook.ads.AdSize of the ad SDK: the banner size constant the app names.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
