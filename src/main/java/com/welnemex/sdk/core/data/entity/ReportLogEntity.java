/*
 * Requests that carry who is asking: LogRequest sends the user (id, token), the app (app id,
 * package) and the device id; LogRoleRequest adds the game server and role the user is on now.
 */
package com.welnemex.sdk.core.data.entity;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.welnemex.sdk.core.data.info.SdkUserInfo;
import com.welnemex.sdk.frame.data.entity.BaseEntity;
import com.welnemex.sdk.frame.info.GameConfig;

public class ReportLogEntity {

    public abstract static class LogRequest extends BaseEntity.Request {
        protected final Context context;

        public LogRequest(Context context) {
            this.context = context;
        }

        public boolean isHaveUserId() {
            return !TextUtils.isEmpty(SdkUserInfo.getInstance().getUserId());
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            RequestParamsMap paramsMap = super.buildRequestParams();
            SdkUserInfo user = SdkUserInfo.getInstance();
            paramsMap.put("user_id", user.getUserId());
            paramsMap.put("token", user.getToken());
            paramsMap.put("app_id", GameConfig.getAppId());
            paramsMap.put("package_name", context.getPackageName());
            paramsMap.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            return paramsMap;
        }
    }

    public abstract static class LogRoleRequest extends LogRequest {

        public LogRoleRequest(Context context) {
            super(context);
        }

        @Override
        public RequestParamsMap buildRequestParams() {
            RequestParamsMap paramsMap = super.buildRequestParams();
            SdkUserInfo user = SdkUserInfo.getInstance();
            paramsMap.put("server_id", user.getServerId());
            paramsMap.put("server_name", user.getServerName());
            paramsMap.put("role_id", user.getRoleId());
            paramsMap.put("role_name", user.getRoleName());
            paramsMap.put("role_level", String.valueOf(user.getRoleLevel()));
            return paramsMap;
        }
    }
}
