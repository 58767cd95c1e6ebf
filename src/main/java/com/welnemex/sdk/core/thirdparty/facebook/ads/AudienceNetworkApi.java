/*
 * Rewarded video ads of the Facebook Audience Network: advertReady loads one for the position
 * (placement id) and tells the listener through AdsControl.switchReady, advertShow plays it and
 * reports start, end and the reward, like AdmobAdsApi.
 */
package com.welnemex.sdk.core.thirdparty.facebook.ads;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.welnemex.sdk.core.base.BaseThirdPartyApi;
import com.welnemex.sdk.core.control.AdsControl;
import com.welnemex.sdk.core.control.LogReportControl;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsEvent;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsState;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsType;
import com.welnemex.sdk.frame.ISDK;

/**
 * One shared instance keeps at most one rewarded video, with its position, listener and reward
 * flag. advertShow only plays what the latest advertReady has loaded, and the listener callbacks
 * below read and write the same fields.
 */
public class AudienceNetworkApi extends BaseThirdPartyApi {
    private static final AudienceNetworkApi instance = new AudienceNetworkApi();

    private RewardedVideoAd rewardedVideoAd;
    private String adPosition = "";
    private boolean rewarded;
    private ISDK.AdsListener adsListener;

    public static AudienceNetworkApi getInstance() {
        return instance;
    }

    public void advertReady(final Activity activity, final String position, final ISDK.AdsListener listener) {
        // When isClassRun answers false, nothing is loaded and the listener is never called, so
        // the caller hears neither ready nor failure.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2], RewardedVideoAd.class)) {
            return;
        }
        // A video already loaded for the same position is reused and reported ready at once; a
        // different position, or one not yet loaded, goes on to a fresh load.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && position.equals(adPosition)) {
            listener.onAdsReady(true);
            return;
        }
        // The old video is destroyed before its field is replaced, so only one is held at a time.
        onDestroy();
        adPosition = position;
        adsListener = listener;
        rewardedVideoAd = new RewardedVideoAd(activity, position);
        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                LogReportControl.reportAds(activity, AdsType.FACEBOOK, position, AdsEvent.ADS_READY, AdsState.FAIL);
                // A failed load reports false straight to the listener, with no retry.
                listener.onAdsReady(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdsControl.switchReady(activity, listener);
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Set only when the video plays to its end; advertShow clears it first, so each
                // showing starts unrewarded.
                rewarded = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                // Closing before completion reports SUCCESS_SHUTEARLY and onAdsFinish(false), and
                // the reward count is updated on every close either way.
                LogReportControl.reportAds(activity, AdsType.FACEBOOK, position, AdsEvent.ADS_END, rewarded ? AdsState.SUCCESS : AdsState.SUCCESS_SHUTEARLY);
                listener.onAdsFinish(rewarded, "");
                AdsControl.updateRewardTimes(activity);
            }
        });
        rewardedVideoAd.loadAd();
    }

    public void advertShow(Activity activity) {
        if (rewardedVideoAd == null || !rewardedVideoAd.isAdLoaded()) {
            return;
        }
        rewarded = false;
        LogReportControl.reportAds(activity, AdsType.FACEBOOK, adPosition, AdsEvent.ADS_START, AdsState.SUCCESS);
        adsListener.onAdsStart();
        rewardedVideoAd.show();
    }

    /**
     * Nulling the field makes advertShow do nothing until the next advertReady loads again; a
     * second call finds null and does nothing.
     */
    public void onDestroy() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }
}
