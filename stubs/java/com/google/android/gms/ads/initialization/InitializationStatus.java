// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the ad SDK.
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
