/*
 * The SDK facade's contract: the callbacks and listeners through which the SDK answers the game.
 */
package com.welnemex.sdk.frame;

import com.welnemex.sdk.core.data.info.StrategyStationTaskInfo;
import com.welnemex.sdk.frame.info.ErrorInfo;

import java.util.List;

public interface ISDK {

    /** One answer to one request: a result, an error or a cancel. */
    interface Callback<T> {
        void onSuccess(T t);

        void onError(ErrorInfo errorInfo);

        void onCancel();
    }

    /** Rewarded-ad events. */
    interface AdsListener {
        void onAdsStatusUpdated(boolean isOpen, int totalTimes, int rewardTimes);

        void onAdsReady(boolean isReady);

        void onAdsStart();

        void onAdsFinish(boolean isRewarded, String certificate);

        void onAdsError();
    }

    /** The SDK asks the game for a CP order (goodsId) or a pre-register order (purchase id). */
    interface SubmitCpOrderFlowListener {
        void submitOrderSync(String goodsId, String preRegisterPurchaseId, String requestId);
    }

    /** The SDK asks the game for its task statuses; the call blocks until the game answers. */
    interface StrategyStationTaskListener {
        List<StrategyStationTaskInfo> submitTaskStatusSync(List<StrategyStationTaskInfo> taskInfoList);
    }

    interface JumpTaskIdListener {
        void getTaskId(String taskId);
    }

    interface CheckAppUpdateCallBack {
        void onUpdate();

        void onCancel();
    }

    interface ExitGameCallback {
        void onReturnGame(boolean isCallback);

        void onExitGame();

        void onCancel();
    }

    interface CustomerRedPointListener {
        boolean updateView(int state, int msgNum);
    }
}
