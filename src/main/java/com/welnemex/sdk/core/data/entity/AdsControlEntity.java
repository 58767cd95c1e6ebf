/*
 * Builds the request and response objects for ad-related server calls: switch configuration, event
 * logging, reward granting and remaining-count queries. Each request extends the role log request,
 * takes the parameter map its parent builds, adds its own ad fields and picks its endpoint from
 * ApiUrls. Each response is built from the raw response text and fills its fields in parseDataJSON
 * from the data JSON object, using an empty string or 0 when a key is missing. The private key
 * constants are declared on the outer class so all nested classes share the same parameter names.
 */
package com.welnemex.sdk.core.data.entity;

import android.content.Context;

import com.welnemex.sdk.core.config.ApiUrls;
import com.welnemex.sdk.frame.data.entity.BaseEntity;

import org.json.JSONObject;

public class AdsControlEntity {
    /**
     * Field-name keys shared by several nested classes; those declared further down (_CERTIFICATE,
     * _SHOW_NUM, _COUNT, _REWARD_DATA) are still visible to every nested class whatever their
     * position.
     */
    private static final String _ADS_TYPE = "ads_type";
    private static final String _ADS_POSITION = "ads_position";
    /**
     * 广告开关配置请求
     */
    public static class AdsSwitchRequest extends ReportLogEntity.LogRoleRequest {
        private final String _SWITCH_TYPE = "switch_type";
        //上报广告准备
        public final static String ADS_SWITCH_TYPE_READY = "adsready";
        //上报广告选择
        public final static String ADS_SWITCH_TYPE_SELECT = "adsselect";

        /**
         * Sent as given; the constructor does not check it against the two type constants above.
         */
        protected String mSwitchType;

        public AdsSwitchRequest(Context context, String switchType) {
            super(context);
            mSwitchType = switchType;
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            // Starting from the parent map keeps the role and log parameters, and switch_type is
            // added on top.
            RequestParamsMap paramsMap = super.buildRequestParams();
            paramsMap.put(_SWITCH_TYPE, mSwitchType);
            return paramsMap;
        }

        @Override
        public String getRequestUrl() {
            return ApiUrls.getAdConfigUrl();
        }
    }

    public static class AdsSwitchResponse extends BaseEntity.Response {

        private String adsType;
        private String adsPosition;
        /**
         * Stays 0 when show_num is absent from the data object.
         */
        private int showNum;


        public AdsSwitchResponse(String responseData) {
            super(responseData);
        }

        public String getAdsPosition() {
            return adsPosition;
        }

        public String getAdsType() {
            return adsType;
        }

        public int getShowNum() {
            return showNum;
        }

        @Override
        protected void parseDataJSON(JSONObject dataJSON) {
            // Defaults keep the string getters from returning null once parsing has run.
            adsType = dataJSON.optString(_ADS_TYPE, "");
            adsPosition = dataJSON.optString(_ADS_POSITION, "");

            showNum = dataJSON.optInt(_SHOW_NUM, 0);
        }


    }

    /**
     * 广告日志上报
     */
    public static class AdsEventRequest extends ReportLogEntity.LogRoleRequest {
        private final String _ADS_EVENT = "ads_event";
        private final String _ADS_STATE = "ads_state";

        /**
         * ads event
         */
        public interface AdsEvent {
            String ADS_READY = "adsready";
            String ADS_START = "adsstart";
            String ADS_END = "adsend";
        }

        /**
         * 不同平台广告上报的类型
         */
        public interface AdsType {
            String UNITY = "unity";
            String ADMOB = "admob";
            String APPLOVIN = "applovin";
            String VUNGLE = "vungle";
            String FACEBOOK = "facebook";
        }

        /**
         * ads state
         */
        public interface AdsState {
            /**
             * The server receives these as numbers, and the order is not sequential:
             * SUCCESS_JUMPAPP is 2 while SUCCESS_SHUTEARLY is 3.
             */
            int FAIL = 0x00;
            int SUCCESS = 0x01;
            int SUCCESS_SHUTEARLY = 0x03;
            int SUCCESS_JUMPAPP = 0x02;
        }

        protected String adsType;
        protected String adsPosition;
        protected String adsEvent;
        /**
         * Held as an int and turned into text only when the parameters are built.
         */
        protected int adsState;


        public AdsEventRequest(
                Context context,
                String adType,
                String adPosition,
                String adEvent,
                int adState) {
            super(context);
            adsType = adType;
            adsPosition = adPosition;
            adsEvent = adEvent;
            adsState = adState;
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            RequestParamsMap paramsMap = super.buildRequestParams();
            // ads_type and ads_position reuse the outer keys, so they carry the same names that
            // AdsSwitchResponse reads.
            paramsMap.put(_ADS_TYPE, adsType);
            paramsMap.put(_ADS_POSITION, adsPosition);
            paramsMap.put(_ADS_EVENT, adsEvent);
            // Concatenating with an empty string turns the state into text, e.g. SUCCESS_SHUTEARLY
            // gives "3".
            paramsMap.put(_ADS_STATE, ""+adsState);
            return paramsMap;
        }

        @Override
        public String getRequestUrl() {
            return ApiUrls.advertLogUrl();
        }
    }


    /**
     * 广告发放奖励请求
     */
    public static class AdsRewardRequest extends ReportLogEntity.LogRoleRequest {
        private final String _ADS_STATE = "ads_state";

        /**
         * Unlike AdsEventRequest, the state here is already a String and is passed through
         * unchanged.
         */
        private String mAdsState = null;
        private String mRewardData = null;

        public AdsRewardRequest(Context context, String adsState, String rewardData) {
            super(context);
            mAdsState = adsState;
            mRewardData = rewardData;
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            RequestParamsMap paramsMap = super.buildRequestParams();
            paramsMap.put(_ADS_STATE, mAdsState);
            // ads_type is always "admob" for reward requests, whatever the caller passes.
            paramsMap.put(_ADS_TYPE, AdsControlEntity.AdsEventRequest.AdsType.ADMOB);
            // Uses the same reward_data key that AdsRemainTimesResponse reads.
            paramsMap.put(_REWARD_DATA, mRewardData);
            return paramsMap;
        }

        @Override
        public String getRequestUrl() {
            return ApiUrls.advertRewardUrl();
        }
    }

    private static final String _CERTIFICATE = "certificate";
    public static class AdsRewardResponse extends BaseEntity.Response {

        private String certificate;

        public AdsRewardResponse(String responseData) {
            super(responseData);
        }

        public String getCertificate() {
            return certificate;
        }

        @Override
        protected void parseDataJSON(JSONObject dataJSON) {
            // An empty string means the data object carried no certificate.
            certificate = dataJSON.optString(_CERTIFICATE, "");
        }
    }

    /**
     * 广告剩余次数请求
     */
    public static class AdsRemainTimesRequest extends ReportLogEntity.LogRoleRequest {
        protected String adsType;
        public AdsRemainTimesRequest(Context context, String adsType) {
            super(context);
            this.adsType = adsType;
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            RequestParamsMap paramsMap = super.buildRequestParams();
            // ads_type is the only parameter added beyond those of the parent request.
            paramsMap.put(_ADS_TYPE, adsType);
            return paramsMap;
        }

        @Override
        public String getRequestUrl() {
            return ApiUrls.advertCountUrl();
        }
    }
    private static final String _SHOW_NUM = "show_num";
    private static final String _COUNT = "count";
    private static final String _REWARD_DATA = "reward_data";
    public static class AdsRemainTimesResponse extends BaseEntity.Response {

        private int count;
        private String rewardData;

        public AdsRemainTimesResponse(String responseData) {
            super(responseData);
        }

        public int getCount() {
            return count;
        }

        public String getRewardData() {
            return rewardData;
        }

        @Override
        protected void parseDataJSON(JSONObject dataJSON) {

            // optInt falls back to 0 when count is missing or cannot be read as a number, so 0 can
            // also mean the field was absent.
            count = dataJSON.optInt(_COUNT, 0);
            rewardData = dataJSON.optString(_REWARD_DATA, "");
        }
    }
}
