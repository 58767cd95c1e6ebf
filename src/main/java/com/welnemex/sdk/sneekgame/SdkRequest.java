/*
 * One request of SneekGame to the platform server: the user, app, server and role parameters of
 * LogRoleRequest plus the request's own fields, POSTed to the given endpoint. send() answers with
 * the response's data object when its state is 1, else with the server's state and message.
 */
package com.welnemex.sdk.sneekgame;

import android.content.Context;

import com.welnemex.sdk.core.control.RequestControl;
import com.welnemex.sdk.core.data.entity.ReportLogEntity;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.data.entity.BaseEntity;
import com.welnemex.sdk.frame.info.ErrorInfo;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class SdkRequest extends ReportLogEntity.LogRoleRequest {
    private final String url;
    private final Map<String, String> fields = new LinkedHashMap<>();

    SdkRequest(Context context, String url) {
        super(context);
        this.url = url;
    }

    SdkRequest put(String key, Object value) {
        fields.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public RequestParamsMap buildRequestParams() {
        RequestParamsMap paramsMap = super.buildRequestParams();
        paramsMap.putAll(fields);
        return paramsMap;
    }

    @Override
    public String getRequestUrl() {
        return url;
    }

    void send(final ISDK.Callback<JSONObject> callback) {
        RequestControl.getInstance().doPost(this, new Then<String>(callback) {
            @Override
            public void onSuccess(String body) {
                DataResponse response = new DataResponse(body);
                if (response.isSuccess()) {
                    callback.onSuccess(response.data);
                } else {
                    callback.onError(new ErrorInfo(response.getState(), response.getMsg()));
                }
            }
        });
    }

    /** Sends the request and answers the caller with the data object as text. */
    void sendText(final ISDK.Callback<String> callback) {
        send(new Then<JSONObject>(callback) {
            @Override
            public void onSuccess(JSONObject data) {
                callback.onSuccess(data.toString());
            }
        });
    }

    /** A callback that hands errors and cancels on to another one. */
    abstract static class Then<T> implements ISDK.Callback<T> {
        private final ISDK.Callback<?> target;

        Then(ISDK.Callback<?> target) {
            this.target = target;
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            target.onError(errorInfo);
        }

        @Override
        public void onCancel() {
            target.onCancel();
        }
    }

    private static class DataResponse extends BaseEntity.Response {
        private JSONObject data;

        DataResponse(String responseData) {
            super(responseData);
        }

        @Override
        protected void parseDataJSON(JSONObject dataJSON) {
            data = dataJSON;
        }
    }
}
