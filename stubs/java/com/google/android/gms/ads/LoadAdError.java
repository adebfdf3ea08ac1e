// Stand-in for com.google.android.gms.ads.LoadAdError of the ad SDK: a load error; stand-in loads never fail.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
