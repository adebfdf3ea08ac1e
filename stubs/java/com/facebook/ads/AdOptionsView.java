// Stand-in for com.facebook.ads.AdOptionsView of the ad SDK: a plain View with no content.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Ignores the ad and layout and draws nothing, unlike the SDK view.
        super(context);
    }
}
