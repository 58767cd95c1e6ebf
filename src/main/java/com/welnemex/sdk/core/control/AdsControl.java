/*
 * Decides whether rewarded ads are offered and sends readiness checks and display to one ad
 * network. setAdsListener stores the listener and starts loadAdsSwitch, which fills static fields
 * with the server's ad type, position and show limit; getAdsRemainTimes then fetches the reward
 * count and a reward payload. initReady and checkAdsReady compare that count with the limit and
 * pass work to the network named by AdsChannelType, and showAds uses the same choice. All state is
 * static and shared, so nothing is shown or checked until setAdsListener has set a listener.
 */
package com.welnemex.sdk.core.control;

import android.app.Activity;
import android.text.TextUtils;

import com.black.tools.log.BlackLog;
import com.welnemex.sdk.core.data.SdkError;
import com.welnemex.sdk.core.data.entity.AdsControlEntity;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsEvent;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsState;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsType;
import com.welnemex.sdk.core.data.entity.ReportLogEntity;
import com.welnemex.sdk.core.thirdparty.admob.AdmobAdsApi;
import com.welnemex.sdk.core.thirdparty.facebook.ads.AudienceNetworkApi;
import com.welnemex.sdk.core.thirdparty.unity.UnityAdsApi;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.data.entity.BaseEntity;
import com.welnemex.sdk.frame.info.ErrorInfo;
import com.welnemex.sdk.frame.info.GameConfig;

public class AdsControl {
	
	public static final String TAG = "AdsControl";
	/**
	 * Server-chosen network type; empty until the switch request succeeds and reset to empty on
	 * its error or cancel, which initReady treats as ads being off.
	 */
	private static String AdsChannelType = "";
	private static String AdsPosition = "";
	/**
	 * Show limit from the switch response; checkAdsReady and initReady report not ready once
	 * AdsRewardTimes reaches it, e.g. limit 5 and count 5 gives onAdsReady(false).
	 */
	public static int AdsTotalTimes = 0;
	public static int AdsRewardTimes = 0;
	/**
	 * Reward payload from the last remain-times reply; when non-empty, initReady skips refetching
	 * counts and goes straight to checkAdsReady.
	 */
	private static String rewardData = "";
	private static ISDK.AdsListener mAdsListener;
	/*
	 * Initialize advertising
	 */
	private static void loadAdsSwitch(final Activity act){
		requestAdsSwitch(act, AdsControlEntity.AdsSwitchRequest.ADS_SWITCH_TYPE_SELECT, new ISDK.Callback<AdsControlEntity.AdsSwitchResponse>() {

			@Override
			public void onSuccess(AdsControlEntity.AdsSwitchResponse entity) {
				AdsChannelType = entity.getAdsType();
				AdsPosition = entity.getAdsPosition();
				AdsTotalTimes = entity.getShowNum();

				BlackLog.showLogD(TAG, "AdsType -> " + AdsChannelType +
						" AdsPosition -> " + AdsPosition + " AdsTotalTimes -> " + AdsTotalTimes);

				// Only AdMob with a non-empty position enables ads at this point; every other type
				// or an empty position reports status false.
				if (AdsChannelType.equals(AdsType.ADMOB) && !TextUtils.isEmpty(AdsPosition)) {
					if (TextUtils.isEmpty(GameConfig.getAdMobId())) {
						BlackLog.showLogD(TAG, "setAdsStatusListener -> admobId = null");
						if(mAdsListener != null){
							mAdsListener.onAdsStatusUpdated(false, 0, 0);
						}
					} else {
						AdmobAdsApi.getInstance().init(act);
						// Cleared so the next initReady fetches fresh counts rather than reusing
						// an old payload.
						rewardData = "";
						AdsControl.getAdsRemainTimes(act, new ISDK.Callback<Integer>() {

							@Override
							public void onSuccess(Integer entity) {
								mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsRewardTimes);
							}

							@Override
							public void onError(ErrorInfo error) {
								// On failure the limit is passed as both values, so the listener
								// sees every reward as used up.
								mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsTotalTimes);
							}

							@Override
							public void onCancel() {
								mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsTotalTimes);
							}
						});
					}
				} else {
					mAdsListener.onAdsStatusUpdated(false, 0, 0);
				}
			}

			@Override
			public void onError(ErrorInfo error) {
				AdsChannelType = "";
				mAdsListener.onAdsStatusUpdated(false, 0, 0);
			}

			@Override
			public void onCancel() {
				AdsChannelType = "";
				mAdsListener.onAdsStatusUpdated(false, 0, 0);
			}
		});
	}
	
	public static void getAdsRemainTimes(Activity activity, final ISDK.Callback<Integer> callback){
		BlackLog.showLogD(TAG, "getAdsRemainTimes  is called");
		// The request carries AdsChannelType, so it reflects the network only after loadAdsSwitch
		// has set it.
		AdsControlEntity.AdsRemainTimesRequest request = new AdsControlEntity.AdsRemainTimesRequest(activity, AdsChannelType);
		RequestControl.getInstance().doPost(request, new ISDK.Callback<String>() {

			@Override
			public void onSuccess(String entity) {
				AdsControlEntity.AdsRemainTimesResponse remainTimesResp = new AdsControlEntity.AdsRemainTimesResponse(entity);
				BlackLog.showLogD(TAG, "getAdsRemainTimes  onSuccess:"+remainTimesResp.getCount());
				BlackLog.showLogD(TAG, "getAdsRemainTimes  onSuccess:"+remainTimesResp.isSuccess());
				// States 1 and 2 are handled alike, storing count and payload; any other state
				// becomes ErrorInfo(-1, "") and leaves the stored count unchanged.
				if(remainTimesResp.getState() == 1){
					AdsRewardTimes = remainTimesResp.getCount();
					rewardData = remainTimesResp.getRewardData();

					callback.onSuccess(AdsRewardTimes);
				} else if (remainTimesResp.getState() == 2) {
					AdsRewardTimes = remainTimesResp.getCount();
					rewardData = remainTimesResp.getRewardData();

					callback.onSuccess(AdsRewardTimes);
				} else {
					callback.onError(new ErrorInfo(-1, ""));
				}
			}

			@Override
			public void onError(ErrorInfo error) {
				callback.onError(error);
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
		
	}
	
	public static void updateRewardTimes(Activity activity){
		// Clearing the payload first means a later initReady refetches counts even if this request
		// fails.
		rewardData = "";
		AdsControl.getAdsRemainTimes(activity, new ISDK.Callback<Integer>() {

			@Override
			public void onSuccess(Integer entity) {
				BlackLog.showLogD(TAG, "updateRewardTimes count:" + entity);
				// Reports the fresh count directly; errors and cancels here update nothing.
				mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, entity);
			}

			@Override
			public void onError(ErrorInfo error) {

			}

			@Override
			public void onCancel() {

			}
		});
	}
	
	/*
	 * Show advertising
	 */
	public static void showAds(Activity activity){
		// Without a listener from setAdsListener no network is asked to show anything.
		if(mAdsListener == null) {
			return;
		}
		switch (AdsChannelType) {
		case AdsType.FACEBOOK:
			AudienceNetworkApi.getInstance().advertShow(activity);
			break;
		case AdsType.APPLOVIN:
			BlackLog.showLogE(TAG, "缺少 Applovin Ads");
			break;
		case AdsType.UNITY:
			UnityAdsApi.getInstance().advertShow(activity);
			break;
		case AdsType.ADMOB:
		// Any type not matched above, including an empty one, falls through to AdMob.
		default:
			AdmobAdsApi.getInstance().advertShow(activity);
			break;
		}
	}

	/*
	 * Notifies the listener that ads are ready and reports it
	 */
    public static void switchReady(final Activity activity, final ISDK.AdsListener adsListener) {
		BlackLog.showLogD("switchReady");
		adsListener.onAdsReady(true);
		LogReportControl.reportAds(activity, AdsChannelType, AdsPosition, AdsEvent.ADS_READY, AdsState.SUCCESS);
	}

	/*
	 * Judging advertising
	 */
	private static boolean checkAdsReady(final Activity activity, String rewardData){
		BlackLog.showLogD(TAG, "InitAdsType -> " + AdsChannelType);
		BlackLog.showLogD(TAG, "InitAdsType ->" +
				"AdsRewardTimes " + AdsRewardTimes);
		BlackLog.showLogD(TAG, "InitAdsType ->" +
				"AdsTotalTimes " + AdsTotalTimes);
		
		// Limit reached: the listener gets not-ready and no network is asked to prepare an ad.
		if(AdsRewardTimes >= AdsTotalTimes){
			if(mAdsListener != null){
				mAdsListener.onAdsReady(false);
			}
			return false;
		}
		
		switch (AdsChannelType) {
		case AdsType.FACEBOOK:
			AudienceNetworkApi.getInstance().advertReady(activity, AdsPosition, mAdsListener);
			break;
		case AdsType.APPLOVIN:
			BlackLog.showLogE(TAG, "缺少 Applovin Ads");
			break;
		case AdsType.UNITY:
			UnityAdsApi.getInstance().advertReady(activity, AdsPosition, mAdsListener);
			break;
		case AdsType.ADMOB:
		default:
			AdmobAdsApi.getInstance().advertReady(activity, AdsPosition, rewardData, mAdsListener);
			break;
		}
		// The return value is always false; the actual readiness answer arrives through
		// mAdsListener from the network API.
		return false;
	}

	public static void initReady(final Activity activity){
		if(mAdsListener == null) {
			return;
		}
		// Empty type means the switch request has not succeeded, so status is reported as off and
		// no counts are fetched.
		if(TextUtils.isEmpty(AdsChannelType)) {
			mAdsListener.onAdsStatusUpdated(false, 0, 0);
			return;
		}
		BlackLog.showLogD(TAG, "initReady rewardData-> " + rewardData);
		// A cached payload skips the round trip; otherwise counts are fetched first so the limit
		// check below uses current numbers.
		if (!TextUtils.isEmpty(rewardData)) {
			checkAdsReady(activity, rewardData);
		}else {
			getAdsRemainTimes(activity, new ISDK.Callback<Integer>() {
				@Override
				public void onSuccess(Integer entity) {
					mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsRewardTimes);
					if(AdsRewardTimes >= AdsTotalTimes){
						if (mAdsListener != null) {
							mAdsListener.onAdsReady(false);
						}
						return;
					}
					checkAdsReady(activity, rewardData);
				}

				@Override
				public void onError(ErrorInfo error) {
					// On failure both values are the limit, matching loadAdsSwitch, and the ad is
					// reported not ready.
					mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsTotalTimes);
					if (mAdsListener != null) {
						mAdsListener.onAdsReady(false);
					}
				}

				@Override
				public void onCancel() {
					mAdsListener.onAdsStatusUpdated(true, AdsTotalTimes, AdsTotalTimes);
					if (mAdsListener != null) {
						mAdsListener.onAdsReady(false);
					}
				}
			});
		}
		
	}
	
	public static void setAdsListener(Activity activity, ISDK.AdsListener adsListener){
		// The listener is stored before loadAdsSwitch starts because its callbacks report through
		// mAdsListener.
		mAdsListener = adsListener;
		AdsControl.loadAdsSwitch(activity);
	}
	
	public static void onPause(){
				
	}
	
	public static void onResume(){
		
	}
	
	public static void onDestroy(){
		AudienceNetworkApi.getInstance().onDestroy();
	}
	
	private static void requestAdsSwitch(final Activity activity, String adsData,
										 final ISDK.Callback<AdsControlEntity.AdsSwitchResponse> callback){
		BlackLog.showLogD(TAG, "getVideoAdsSwitch reportAsync() is called");
		
		ReportLogEntity.LogRequest report = new AdsControlEntity.AdsSwitchRequest(activity, adsData);
		// Without a user id no request is sent; onCancel follows, which loadAdsSwitch turns into
		// an empty type and status false.
		if(!report.isHaveUserId()){
			BlackLog.showLogE(TAG, "Get VideoAds Switch user id is Empty");
			if(callback != null){
				callback.onCancel();
			}
			return;
		}
		RequestControl.getInstance().doPost(report, new ISDK.Callback<String>() {

			@Override
			public void onSuccess(String entity) {
				// The reply is parsed twice: first for its success flag, then into
				// AdsSwitchResponse for the ad fields.
				BaseEntity.Response response = new BaseEntity.Response(entity);
				if(response.isSuccess()){
					if(callback != null){
						callback.onSuccess(new AdsControlEntity.AdsSwitchResponse(entity));
					}
				}else{
					if(callback != null){
						// A reply that parses but is not successful is reported as
						// ERR_RESPONSE_NULL, so callers cannot tell it from an empty one.
						callback.onError(SdkError.ERR_RESPONSE_NULL);
					}
				}
			}

			@Override
			public void onError(ErrorInfo error) {
				if(callback != null){
					callback.onError(error);
				}
			}

			@Override
			public void onCancel() {
				if(callback != null){
					callback.onCancel();
				}
			}
		});
	}
}
