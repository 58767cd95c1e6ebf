/*
 * Reports the SDK's events to the platform server's logs.
 */
package com.welnemex.sdk.core.control;

import android.content.Context;

import com.black.tools.log.BlackLog;
import com.welnemex.sdk.core.data.entity.AdsControlEntity;
import com.welnemex.sdk.frame.ISDK;
import com.welnemex.sdk.frame.info.ErrorInfo;

public class LogReportControl {
    private static final String TAG = "LogReportControl";

    /** One rewarded-ad event (ready, start, end) of one ad network and position, with its state. */
    public static void reportAds(Context context, String adsType, String adsPosition, String adsEvent, int adsState) {
        AdsControlEntity.AdsEventRequest request = new AdsControlEntity.AdsEventRequest(context, adsType, adsPosition, adsEvent, adsState);
        RequestControl.getInstance().doPost(request, new ISDK.Callback<String>() {
            @Override
            public void onSuccess(String s) {
                BlackLog.showLogD(TAG, "reportAds " + adsEvent + " onSuccess");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                BlackLog.showLogE(TAG, "reportAds " + adsEvent + " onError " + errorInfo);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
