/*
 * Base of the SDK's bridges to outside SDKs (ad networks): isClassRun tells whether the outside
 * SDK's classes are in the app, so that a bridge does nothing when they are left out.
 */
package com.welnemex.sdk.core.base;

import com.black.tools.log.BlackLog;

public abstract class BaseThirdPartyApi {

    public void init() {
    }

    /** True when every given class can be loaded; caller is the frame that asks, for the log. */
    public boolean isClassRun(StackTraceElement caller, Class... classes) {
        try {
            for (Class clazz : classes) {
                Class.forName(clazz.getName(), false, getClass().getClassLoader());
            }
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            BlackLog.showLogW(getClass().getSimpleName(), "isClassRun " + caller + ": " + e);
            return false;
        }
    }
}
