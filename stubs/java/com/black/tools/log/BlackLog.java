/*
 * Replacement for an outside utility library (com.black.tools): the SDK's log lines, written to
 * android.util.Log under the tag given or "BlackLog".
 */
package com.black.tools.log;

import android.util.Log;

public class BlackLog {
    private static final String TAG = "BlackLog";

    public static void showLogD(String msg) {
        Log.d(TAG, msg);
    }

    public static void showLogD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void showLogI(String msg) {
        Log.i(TAG, msg);
    }

    public static void showLogW(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void showLogE(String msg) {
        Log.e(TAG, msg);
    }

    public static void showLogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
