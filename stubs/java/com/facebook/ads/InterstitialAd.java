// Stand-in for com.facebook.ads.InterstitialAd of the ad SDK: no network; a load with a config reports an
// error without a placement id and succeeds with one; show() reports shown then closed, each posted to the
// main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        // The context is dropped; only whether the placement id is empty decides how a load ends.
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Without a config there is no listener to report to. */
    public void loadAd() {
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onError(InterstitialAd.this, new AdError());
                    return;
                }
                listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public void show() {
        // Posts both callbacks whether or not a load succeeded, while the SDK shows nothing for an
        // ad that never loaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }

    /** The builder is also the config it builds. */
    public static class InterstitialAdLoadConfigBuilder extends InterstitialLoadAdConfig {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
