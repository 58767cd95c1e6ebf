/*
 * Sends the SDK's requests to the platform server: each request's form parameters are POSTed to
 * its URL on a worker thread, and the answer (the body, or the error) comes back on the main
 * thread.
 */
package com.welnemex.sdk.core.control;

import android.os.Handler;
import android.os.Looper;

import com.black.tools.log.BlackLog;
import com.welnemex.sdk.core.data.SdkError;
import com.welnemex.sdk.core.util.NetworkUtil;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.data.entity.BaseEntity;
import com.welnemex.sdk.frame.info.ErrorInfo;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestControl {
    private static final String TAG = "RequestControl";
    private static final RequestControl instance = new RequestControl();

    private final ExecutorService worker = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RequestControl getInstance() {
        return instance;
    }

    public void doPost(final BaseEntity.Request request, final ISDK.Callback<String> callback) {
        final String url = request.getRequestUrl();
        final Map<String, String> params = request.buildRequestParams();
        worker.execute(() -> {
            try {
                String body = NetworkUtil.post(url, params);
                BlackLog.showLogD(TAG, "doPost " + url + " -> " + body);
                mainHandler.post(() -> callback.onSuccess(body));
            } catch (Exception e) {
                BlackLog.showLogE(TAG, "doPost " + url + " failed: " + e);
                ErrorInfo error = new ErrorInfo(SdkError.ERR_NETWORK.getCode(), e.toString());
                mainHandler.post(() -> callback.onError(error));
            }
        });
    }
}
