// Stand-in for com.facebook.ads.AdError of the ad SDK: reported to a listener when a load fails.
package com.facebook.ads;

public class AdError {
}
