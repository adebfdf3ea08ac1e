// Stand-in for com.facebook.ads.AdError of the ad SDK: only a callback parameter type; stand-in loads never fail.
package com.facebook.ads;

public class AdError {
}
