/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The end of a Unity Ads load. */
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
