// Stand-in for com.facebook.ads.NativeAdListener of the ad SDK.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
