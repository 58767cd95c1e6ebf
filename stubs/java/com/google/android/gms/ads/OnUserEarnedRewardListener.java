/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. Called when the user has earned an ad's reward. */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
