// Stand-in for com.google.android.gms.ads.AdSize of the ad SDK: the banner size the app asks for.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Ignores width; the SDK computes an adaptive height for it.
        return new AdSize();
    }
}
