/*
 * Replacement for an outside utility library (com.black.tools): error lines to android.util.Log.
 */
package com.black.tools.log;

import android.util.Log;

public class CustomLog {
    public static void showLogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
