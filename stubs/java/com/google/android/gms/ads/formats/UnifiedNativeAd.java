// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd of the ad SDK: a native ad whose headline
// is its ad unit id.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
    private final String adUnitId;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The SDK gives the advertiser's headline text here.
     */
    public String getHeadline() {
        return adUnitId;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
