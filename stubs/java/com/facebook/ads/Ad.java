// Stand-in for com.facebook.ads.Ad of the ad SDK (not served by the registry): the type every ad callback is handed.
package com.facebook.ads;

public interface Ad {
}
