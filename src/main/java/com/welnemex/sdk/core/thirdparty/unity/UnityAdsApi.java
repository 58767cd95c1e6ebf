/*
 * Rewarded ads of Unity Ads: advertReady loads the position (placement id) and tells the listener
 * through AdsControl.switchReady, advertShow shows it and reports start, end and the reward, like
 * AdmobAdsApi.
 */
package com.welnemex.sdk.core.thirdparty.unity;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.welnemex.sdk.core.base.BaseThirdPartyApi;
import com.welnemex.sdk.core.control.AdsControl;
import com.welnemex.sdk.core.control.LogReportControl;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsEvent;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsState;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsType;
import com.welnemex.sdk.frame.ISDK;

/**
 * Keeps no ad object, only the position and listener of the latest advertReady, which advertShow
 * uses; UnityAds.show looks the loaded ad up by that placement id.
 */
public class UnityAdsApi extends BaseThirdPartyApi {
    private static final UnityAdsApi instance = new UnityAdsApi();

    private String adPosition = "";
    private ISDK.AdsListener listener;

    public static UnityAdsApi getInstance() {
        return instance;
    }

    public void advertReady(final Activity activity, final String position, final ISDK.AdsListener adsListener) {
        // When isClassRun answers false, nothing is loaded or stored and the listener hears
        // nothing.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2], UnityAds.class)) {
            return;
        }
        // Stored before the load finishes, so advertShow already targets this position even if its
        // load later fails.
        adPosition = position;
        listener = adsListener;
        UnityAds.load(position, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                AdsControl.switchReady(activity, adsListener);
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // The failure is reported under the placement id that Unity Ads passes back, and
                // the listener gets false with no retry.
                LogReportControl.reportAds(activity, AdsType.UNITY, placementId, AdsEvent.ADS_READY, AdsState.FAIL);
                adsListener.onAdsReady(false);
            }
        });
    }

    public void advertShow(final Activity activity) {
        // The listener is null only until the first advertReady; after that a show is attempted
        // whether or not the load succeeded, and a failure comes back through
        // onUnityAdsShowFailure.
        if (listener == null) {
            return;
        }
        // Copied to a local so this showing's callbacks reach the listener current at show time,
        // even if a later advertReady replaces the field.
        final ISDK.AdsListener adsListener = listener;
        UnityAds.show(activity, adPosition, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                LogReportControl.reportAds(activity, AdsType.UNITY, placementId, AdsEvent.ADS_END, AdsState.FAIL);
                // A show failure ends with onAdsError only; onAdsFinish and the reward count are
                // not touched.
                adsListener.onAdsError();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                LogReportControl.reportAds(activity, AdsType.UNITY, placementId, AdsEvent.ADS_START, AdsState.SUCCESS);
                adsListener.onAdsStart();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                // Only COMPLETED counts as rewarded; any other completion state, such as a skip,
                // ends as SUCCESS_SHUTEARLY with onAdsFinish(false), and the reward count is
                // updated in both cases.
                boolean rewarded = state == UnityAds.UnityAdsShowCompletionState.COMPLETED;
                LogReportControl.reportAds(activity, AdsType.UNITY, placementId, AdsEvent.ADS_END, rewarded ? AdsState.SUCCESS : AdsState.SUCCESS_SHUTEARLY);
                adsListener.onAdsFinish(rewarded, "");
                AdsControl.updateRewardTimes(activity);
            }
        });
    }
}
