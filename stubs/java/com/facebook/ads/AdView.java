// Stand-in for com.facebook.ads.AdView of the ad SDK: a plain View with no content; a load with a config
// always succeeds and reports onAdLoaded posted to the main looper. No network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        // Ignores the placement id and size, which the SDK view uses for its request.
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /** Without a config there is no listener to report to. */
    public void loadAd() {
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                config.listener.onAdLoaded(AdView.this);
            }
        });
    }

    public static class AdViewLoadConfig {
        AdListener listener;
    }

    /** The builder is also the config it builds. */
    public static class AdViewLoadConfigBuilder extends AdViewLoadConfig {
        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            listener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
