// Stand-in for com.google.android.gms.ads.LoadAdError of the ad SDK: a load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
