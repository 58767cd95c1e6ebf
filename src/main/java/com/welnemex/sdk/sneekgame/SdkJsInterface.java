/*
 * What the SDK's web pages call from JavaScript (on the WebView's bridge thread): task statuses
 * (blocks until the game answers), jumps to a task, the face-painting jump, buying goods, and the
 * customer-service red point.
 */
package com.welnemex.sdk.sneekgame;

import android.webkit.JavascriptInterface;

import com.welnemex.sdk.core.data.info.StrategyStationTaskInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class SdkJsInterface {
    private final SneekGame sdk;

    SdkJsInterface(SneekGame sdk) {
        this.sdk = sdk;
    }

    /** taskIds separated by commas; answers {"id":"1" done or "0" not, ...}. */
    @JavascriptInterface
    public String queryTaskStatus(String taskIds) throws JSONException {
        JSONObject statuses = new JSONObject();
        if (sdk.strategyStationTaskListener == null) {
            return statuses.toString();
        }
        List<StrategyStationTaskInfo> tasks = new ArrayList<>();
        for (String id : taskIds.split(",")) {
            if (!id.trim().isEmpty()) {
                tasks.add(new StrategyStationTaskInfo(id.trim()));
            }
        }
        for (StrategyStationTaskInfo task : sdk.strategyStationTaskListener.submitTaskStatusSync(tasks)) {
            statuses.put(task.getId(), task.getStatus());
        }
        return statuses.toString();
    }

    @JavascriptInterface
    public void jumpTask(String taskId) {
        if (sdk.jumpTaskIdListener != null) {
            sdk.jumpTaskIdListener.getTaskId(taskId);
        }
    }

    @JavascriptInterface
    public void facePaintingJump(String taskId) {
        if (sdk.facePaintingCallback != null) {
            sdk.facePaintingCallback.onSuccess(taskId);
        }
    }

    @JavascriptInterface
    public void buyGoods(final String goodsId) {
        sdk.runOnMain(() -> sdk.buyGoods(goodsId));
    }

    /** Returns what the listener returns; false when none is set. */
    @JavascriptInterface
    public boolean updateRedPoint(int state, int msgNum) {
        return sdk.customerRedPointListener != null && sdk.customerRedPointListener.updateView(state, msgNum);
    }
}
