/*
 * The bind-gift offer: the request asks the server which gift binding the account earns, and
 * the response stores that offer in ConfigState.
 */
package com.welnemex.sdk.core.data.entity;

import android.content.Context;

import com.welnemex.sdk.core.config.ApiUrls;
import com.welnemex.sdk.core.config.ConfigState;
import com.welnemex.sdk.frame.data.entity.BaseEntity;

import org.json.JSONObject;

public class AuthAccountEntity {

    public static class GetBindInitRequest extends ReportLogEntity.LogRequest {

        public GetBindInitRequest(Context context) {
            super(context);
        }

        @Override
        public String getRequestUrl() {
            return ApiUrls.bindGiftInitUrl();
        }
    }

    public static class BindGiftInitResponse extends BaseEntity.Response {

        public BindGiftInitResponse(String responseData) {
            super(responseData);
        }

        @Override
        protected void parseDataJSON(JSONObject dataJSON) {
            if (!isSuccess()) {
                return;
            }
            ConfigState.bindGiftStatus = dataJSON.optInt("status");
            ConfigState.bindGiftType = dataJSON.optInt("type");
            ConfigState.bindGiftCount = dataJSON.optInt("count");
            ConfigState.bindGiftTitle = dataJSON.optString("title");
            ConfigState.bindGiftContent = dataJSON.optString("content");
            ConfigState.bindGiftReward = dataJSON.optString("reward");
            ConfigState.bindRewardImageUrl = dataJSON.optString("reward_image");
        }
    }
}
