// Stand-in for com.startapp.android.publish.adsCommon.StartAppAd of the ad SDK: showAd shows nothing. No network.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
