/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The reward an ad gives. */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
