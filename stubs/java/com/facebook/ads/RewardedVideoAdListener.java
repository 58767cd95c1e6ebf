/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The events of a rewarded video ad. */
package com.facebook.ads;

public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
