// Stand-in for com.facebook.ads.NativeAdBase of the ad SDK: a load with a config always succeeds and reports
// onAdLoaded posted to the main looper; the text getters give the placement id or empty text. No network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(final NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // onMediaDownloaded is never called; the SDK calls it once the ad's media is
                // fetched.
                config.listener.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    /**
     * Does nothing; the SDK detaches the views registered for interaction.
     */
    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdCallToAction() {
        return "";
    }

    public boolean hasCallToAction() {
        return !getAdCallToAction().isEmpty();
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    /** The builder is also the config it builds. */
    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
