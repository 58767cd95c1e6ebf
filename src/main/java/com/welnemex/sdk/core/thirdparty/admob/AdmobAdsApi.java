/*
 * Wraps the Google Mobile Ads rewarded-ad flow for the SDK's single shared ad object. A caller
 * first calls advertReady, which records the activity, listener, ad unit and custom data, then
 * either reports an already-loaded ad or starts consent gathering, mediation initialization and
 * loading. init(Activity) runs the consent check, initAdmobAds pushes the consent result to each
 * mediation network and starts MobileAds, and loadAd fetches a RewardedAd whose result reaches the
 * listener through AdsControl.switchReady. advertShow then attaches the full-screen callbacks and
 * shows the ad, and on dismissal uploadAdsReward posts the reward outcome to the backend and
 * passes the returned certificate to the listener. All steps share the instance fields, which act
 * as the flow's state flags.
 */
package com.welnemex.sdk.core.thirdparty.admob;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.black.tools.log.BlackLog;
import com.black.tools.log.CustomLog;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.welnemex.sdk.core.base.BaseThirdPartyApi;
import com.welnemex.sdk.core.control.AdsControl;
import com.welnemex.sdk.core.control.LogReportControl;
import com.welnemex.sdk.core.control.RequestControl;
import com.welnemex.sdk.core.data.entity.AdsControlEntity;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsEvent;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsState;
import com.welnemex.sdk.core.data.entity.AdsControlEntity.AdsEventRequest.AdsType;
import com.welnemex.sdk.core.data.info.SdkUserInfo;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.ErrorInfo;

import java.util.Map;

public class AdmobAdsApi extends BaseThirdPartyApi {

    /**
     * Lazily created by getInstance; the constructor is private, so this is the only instance.
     */
    private static AdmobAdsApi instance;
    private final String tag = "AdsControl-" + AdmobAdsApi.class.getSimpleName();
    /**
     * Set only in the MobileAds initialization callback; once true, advertReady loads directly
     * instead of running consent again.
     */
    private boolean sdkInitialized;
    /**
     * Blocks re-entry into init(Activity) while consent or initialization is in progress; it is
     * cleared only when MobileAds initialization completes, so if consent never allows ads, later
     * init calls return at once.
     */
    private boolean initializing;
    /**
     * Marks that advertReady asked for an ad before the SDK was ready, so initialization ends by
     * loading one; loadAd clears it.
     */
    private boolean hasAdRequest;
    /**
     * True from the start of loadAd until either load callback; advertReady refuses new requests
     * meanwhile.
     */
    private boolean loading = false;
    private Activity activity;
    /**
     * Set when a load succeeds and cleared when the ad is dismissed or fails to show.
     */
    private boolean adLoaded;
    /**
     * Passed to RewardedAd.load as the ad unit id and used as the position in every report.
     */
    private String adPosition = "";
    /**
     * Sent both as server-side verification custom data on the loaded ad and in the reward upload
     * request.
     */
    private String customData = "";
    private ISDK.AdsListener listener;
    /**
     * Reset to false just before showing and set true in the earned-reward callback; the dismissal
     * handler reads it to pick the report code and the reward flag sent to the backend.
     */
    private boolean rewarded = false;
    private ConsentInformation consentInfo;
    private RewardedAd rewardedAd;
    private final String testDeviceId = "78D50D3EA1F390684520F30A0EA00875";

    private AdmobAdsApi() {}

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one keeps two racing threads from both constructing it.
     */
    public static AdmobAdsApi getInstance() {
        if (instance == null) {
            synchronized (AdmobAdsApi.class) {
                if (instance == null) {
                    instance = new AdmobAdsApi();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when an ad is already loaded for the same position and custom data; in
     * every other accepted case it starts a load or initialization and returns false, and
     * readiness arrives later through the listener.
     */
    public boolean advertReady(Activity act, String position, String customData, ISDK.AdsListener adsListener) {
        // Index 2 of the stack trace is the frame that called this method, which isClassRun checks
        // together with the mediation classes.
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return  false;
        }
        BlackLog.showLogD(tag, "AdvertReady -> adPosition:" + position);
        if (TextUtils.isEmpty(SdkUserInfo.getInstance().getUserId())) {
            CustomLog.showLogE(tag, "UserId == null | Empty");
            return false;
        }
        if (act == null) {
            CustomLog.showLogE(tag, "Activity == null");
            return false;
        }
        if (adsListener == null) {
            CustomLog.showLogE(tag, "AdsListener == null");
            return false;
        }
        // While a load is in flight the request is dropped, so the stored listener and position
        // are not swapped under the pending callback.
        if (this.loading) {
            BlackLog.showLogD(tag, "Ad is loading");
            return false;
        }
        // A loaded ad carries the position and custom data it was loaded with, so only a request
        // for both of those may take it.
        boolean sameAd = TextUtils.equals(position, adPosition) && TextUtils.equals(customData, this.customData);
        // These fields are stored before any branch because loadAd and the asynchronous callbacks
        // read them rather than the arguments.
        this.activity = act;
        this.listener = adsListener;
        this.adPosition = position;
        this.customData = customData;
        if (sdkInitialized) {
            if (adLoaded && sameAd) {
                adsListener.onAdsReady(true);
                return true;
            } else {
                loadAd();
            }
        } else {
            // Initialization runs on a new thread, and hasAdRequest is set first so that
            // initAdmobAds knows to load once the SDK is ready.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    hasAdRequest = true;
                    init(activity);
                }
            }).start();
        }
        rewarded = true;
        return false;
    }

    /**
     * Returns true only when show was actually called; with no ad it reports onAdsError, and with
     * an ad object present but adLoaded false it starts a new load instead.
     */
    public boolean advertShow(final Activity act) {
        BlackLog.showLogD(this.tag, "AdvertShow");
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return  false;
        }
        if (TextUtils.isEmpty(SdkUserInfo.getInstance().getUserId())) {
            CustomLog.showLogE(this.tag, "UserId == null | Empty");
            return false;
        }
        // An empty position means advertReady has not accepted a request yet.
        if (TextUtils.isEmpty(adPosition)) {
            return false;
        }
        if (rewardedAd == null) {
            if (listener != null) {
                listener.onAdsError();
            }
            return false;
        }
        // rewarded must be reset before show so a previous ad's reward does not carry into this
        // one's dismissal handling.
        rewarded = false;
        // 设置 FullScreenContentCallback 来处理广告事件
        setFullScreenContentCallback(act);
        if (adLoaded) {
            rewardedAd.show(act, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // 用户获得奖励时触发
                    BlackLog.showLogD(tag, "rewardedAd showed onUserEarnedReward");
                    rewarded = true;
                }
            });
            return true;
        } else {
            if (listener == null) {
                CustomLog.showLogE(this.tag, "AdsListener == null");
                return false;
            }
            this.loadAd();
        }
        return false;
    }

    @Override
    public void init() {
        super.init();
        if (!isClassRun(Thread.currentThread().getStackTrace()[2])) {
            return ;
        }
    }

    @Override
    public boolean isClassRun(final StackTraceElement element, final Class... classes) {
        boolean sdkInit = false;
        try {
            sdkInit = super.isClassRun(element,
                    MBridgeSDK.class, AppLovinPrivacySettings.class, PangleMediationAdapter.class, AdMobAdapter.class);
        } catch (NoClassDefFoundError | Exception err) {
            BlackLog.showLogW(tag, err.toString());
            return false;
        }
        return sdkInit;
    }

    /**
     * Consent is resolved first, and the SDK is started only when canRequestAds is true, through
     * one of three paths: right after a successful consent update, after the consent form is
     * dismissed, or from the failure handler using the stored consent state.
     */
    public void init(final Activity act) {
        BlackLog.showLogD(this.tag, "init");
        if (initializing) {
            return;
        }
        this.activity = act;

        consentInfo = UserMessagingPlatform.getConsentInformation(act);
        initializing = true;
        BlackLog.showLogD(tag, "init canRequestAds: " + consentInfo.canRequestAds());

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // On success, if ads are allowed immediately the form step is skipped; otherwise the form
        // is shown if required and canRequestAds is checked again after it closes.
        consentInfo.requestConsentInfoUpdate(
                act,
                params,
            () -> {
                // The consent information state was updated.
                BlackLog.showLogD(
                        tag,
                        "requestConsentInfoUpdate status: " + consentInfo.getPrivacyOptionsRequirementStatus());
                BlackLog.showLogD(
                        tag, "requestConsentInfoUpdate status: " + consentInfo.getConsentStatus());
                BlackLog.showLogD(
                        tag, "requestConsentInfoUpdate canRequestAds: " + consentInfo.canRequestAds());
                if (consentInfo.canRequestAds()) {
                    // You can initialize the Google Mobile Ads SDK
                    BlackLog.showLogD(tag, "AdmobAdsApi init after requestConsentInfoUpdate");
                    initAdmobAds(act);
                    return;
                }
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        act,
                        (FormError formError) -> {
                            // The consent form has been dismissed.
                            BlackLog.showLogD(
                                    tag,
                                    "loadAndShowConsentFormIfRequired canRequestAds: " + consentInfo.canRequestAds());
                            BlackLog.showLogD(
                                    tag,
                                    "loadAndShowConsentFormIfRequired onConsentFormDismissed ");
                            if (consentInfo.canRequestAds()) {
                                // You can initialize the Google Mobile Ads SDK
                                BlackLog.showLogD(tag, "AdmobAdsApi init after loadAndShowConsentFormIfRequired");
                                initAdmobAds(act);
                                return;
                            }
                        }
                );
            },
                (FormError formError) -> {
                    // Handle the error.
                    BlackLog.showLogD(
                            tag,
                            "onConsentInfoUpdateFailure formError:" + formError.getMessage());
                    BlackLog.showLogD(
                            tag,
                            "requestConsentInfoUpdate canRequestAds: " + consentInfo.canRequestAds());
                    if (consentInfo.canRequestAds()) {
                        // You can initialize the Google Mobile Ads SDK
                        BlackLog.showLogD(tag, "AdmobAdsApi init");
                        initAdmobAds(act);
                    }
                });
    }

    /**
     * When the SDK is already initialized, this only queues a pending load onto the UI thread;
     * otherwise it applies the privacy settings first so the mediation networks have them before
     * MobileAds.initialize starts their adapters.
     */
    private void initAdmobAds(final Activity act) {
        BlackLog.showLogD(this.tag, "initAdmobAds hasAdRequest:" + hasAdRequest);
        BlackLog.showLogD(this.tag, "initAdmobAds isLoading:" + this.loading);
        if (sdkInitialized) {
            if(hasAdRequest) {
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadAd();
                    }
                });
            }
            return;
        }
        initPrivacySettings(act);
        MobileAds.initialize(act.getApplicationContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Map<String, AdapterStatus> statusMap = status.getAdapterStatusMap();
                // Both flags change before the adapter loop so that a later advertReady call sees
                // a ready SDK even if logging throws.
                sdkInitialized = true;
                initializing = false;
                for (String key : statusMap.keySet()) {
                    BlackLog.showLogD(
                            tag,
                            "onInitializationComplete -> key = " + key + " adatper:" + statusMap.get(key).getLatency());
                    BlackLog.showLogD(
                            tag,
                            "onInitializationComplete -> key = "
                                    + key
                                    + " adatper:"
                                    + statusMap.get(key).getDescription()
                                    + " isready="
                                    + statusMap.get(key).getInitializationState().toString());
                }
                // The load is posted to the UI thread because this callback may come from the
                // consent or initialization flow started on a background thread.
                if(hasAdRequest) {
                    act.runOnUiThread(new LoadAdTask());
                }
            }
        });
    }

    /**
     * Consent counts as given when the UMP status is OBTAINED or NOT_REQUIRED; for example, a
     * region with no consent requirement yields hasConsent true, so the networks below receive 1
     * or true (and false for do-not-sell and do-not-track), and a status of REQUIRED yields the
     * reverse everywhere.
     */
    private void initPrivacySettings(Activity activity) {
        boolean hasConsent = consentInfo != null && (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED || consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED);
        BlackLog.showLogD(
                this.tag, "initGDPRAndPASettings -> hasConsent:" + hasConsent);
        AppLovinPrivacySettings.setHasUserConsent(hasConsent);
        AppLovinPrivacySettings.setDoNotSell(!hasConsent);

        MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
        mBridgeSDK.setConsentStatus(activity, hasConsent ? 1 : 0);
        mBridgeSDK.setDoNotTrackStatus(activity, !hasConsent);

        PangleMediationAdapter.setGDPRConsent(hasConsent ? 1 :0);
        PangleMediationAdapter.setPAConsent(hasConsent ? 1 :0);

        MetaData unityConsent = new MetaData(activity);
        unityConsent.set("gdpr.consent", hasConsent);
        unityConsent.set("privacy.consent", hasConsent);
        unityConsent.commit();

        // This data processing option is applied the same way whatever the consent result.
        AdSettings.setDataProcessingOptions(new String[] {"LDU"}, 0, 0);
    }

    // Loads a rewarded ad once the SDK initialization has completed
    class LoadAdTask implements Runnable {
        public LoadAdTask() {}
        @Override
        public void run() {
            loadAd();
        }
    }

    /**
     * Uses the stored activity and adPosition, so advertReady must have set them first;
     * hasAdRequest is cleared here so a later initialization pass does not trigger a second load.
     */
    final void loadAd() {
        BlackLog.showLogD(this.tag, "loadAds " + this.loading);
        loading = true;
        hasAdRequest = false;
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, adPosition, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                BlackLog.showLogD(tag, loadAdError.toString());
                // A failed load clears any earlier ad so that advertShow reports an error rather
                // than showing a stale one.
                rewardedAd = null;
                if (activity != null) {
                    LogReportControl.reportAds(activity, AdsType.ADMOB, adPosition, AdsEvent.ADS_READY, AdsState.FAIL);
                }
                if (listener != null) {
                    listener.onAdsReady(false);
                    BlackLog.showLogD(tag, "onAdsReady onAdFailedToLoad");
                }
                loading = false;
            }

            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                // Custom data is attached only when non-empty, so the verification options are
                // left unset for requests without it.
                if (!TextUtils.isEmpty(customData)) {
                    ServerSideVerificationOptions options =
                            new ServerSideVerificationOptions.Builder().setCustomData(customData).build();
                    rewardedAd.setServerSideVerificationOptions(options);
                }
                BlackLog.showLogD(tag, "Ad was loaded.");
                adLoaded = true;
                loading = false;
                if (listener != null) {
                    // Readiness goes through AdsControl.switchReady rather than straight to the
                    // listener, unlike the failure path, which calls onAdsReady(false) directly.
                    AdsControl.switchReady(activity, listener);
                }
            }
        });
    }

    /**
     * earnedReward becomes "1" or "0" in the request; cancel and error both report
     * onAdsFinish(false, ""), and updateRewardTimes runs only after a successful HTTP response,
     * whatever its content.
     */
    private void uploadAdsReward(Activity act, final boolean earnedReward) {
        BlackLog.showLogD(this.tag, "uploadAdsReward");
        AdsControlEntity.AdsRewardRequest adsRewardRequest = new AdsControlEntity.AdsRewardRequest(act, earnedReward ? "1" : "0", customData);
        RequestControl.getInstance().doPost(adsRewardRequest, new ISDK.Callback<String>() {
            @Override
            public void onCancel() {
                listener.onAdsFinish(false, "");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                listener.onAdsFinish(false, "");
            }

            @Override
            public void onSuccess(String result) {
                AdsControlEntity.AdsRewardResponse adsRewardResponse = new AdsControlEntity.AdsRewardResponse(result);
                // A certificate is accepted when the response reports success or has state 2; in
                // both cases the reward flag passed on is the local one, so a user who closed
                // early gets false together with the certificate.
                if (adsRewardResponse.isSuccess() && !TextUtils.isEmpty(adsRewardResponse.getCertificate())) {
                    listener.onAdsFinish(earnedReward, adsRewardResponse.getCertificate());
                } else if (adsRewardResponse.getState() == 2 && !TextUtils.isEmpty(adsRewardResponse.getCertificate())) {
                    listener.onAdsFinish(earnedReward, adsRewardResponse.getCertificate());
                } else {
                    listener.onAdsFinish(false, "");
                }
                AdsControl.updateRewardTimes(activity);
            }
        });
    }

    /**
     * Report codes sent with the events: adsstart 1 on show, adsend 1 or 3 on dismissal for
     * rewarded or not, adsend 0 on show failure, adsend 2 on click.
     */
    private void setFullScreenContentCallback(final Activity act) {
        // 设置 FullScreenContentCallback 来处理广告事件
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // 广告显示时触发
                BlackLog.showLogD(tag, "Ad showed fullscreen content.");
                if (listener != null) {
                    listener.onAdsStart();
                    if (activity != null) {
                        LogReportControl.reportAds(activity, AdsType.ADMOB, adPosition, AdsEvent.ADS_START, AdsState.SUCCESS);
                    }
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // 广告关闭时触发
                BlackLog.showLogD(tag, "Ad dismissed fullscreen content.");
                // Clearing the ad and adLoaded forces a fresh load before the next show, since a
                // RewardedAd is shown once.
                rewardedAd = null;
                adLoaded = false;
                if (activity != null) {
                    // For example, a user who watches until the reward callback and then closes
                    // gives rewarded true, so the report carries 1 and the upload sends "1";
                    // closing earlier gives 3 and "0".
                    LogReportControl.reportAds(activity, AdsType.ADMOB, adPosition, AdsEvent.ADS_END, rewarded ? AdsState.SUCCESS : AdsState.SUCCESS_SHUTEARLY);
                }
                uploadAdsReward(act, rewarded);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // 广告显示失败时触发
                BlackLog.showLogD(tag, "Ad failed to show fullscreen content.");
                // A failed show clears the ad as well, but no reward upload happens and the
                // listener gets onAdsError instead of onAdsFinish.
                rewardedAd = null;
                adLoaded = false;
                if (listener != null) {
                    listener.onAdsError();
                    if (activity != null) {
                        LogReportControl.reportAds(activity, AdsType.ADMOB, adPosition, AdsEvent.ADS_END, AdsState.FAIL);
                    }
                }
            }

            @Override
            public void onAdImpression() {
                // 广告记录展示次数时触发
                BlackLog.showLogD(tag, "Ad recorded an impression.");
            }

            @Override
            public void onAdClicked() {
                // 广告点击时触发
                BlackLog.showLogD(tag, "Ad was clicked.");
                // Clicks are reported with the captured act rather than the activity field, and
                // with no listener check.
                LogReportControl.reportAds(act, AdsType.ADMOB, adPosition, AdsEvent.ADS_END, AdsState.SUCCESS_JUMPAPP);
            }
        });
    }

}
