/*
 * SDK state shared across screens: whether this is the first login on the device, and the
 * bind-gift offer that the server announced at init.
 */
package com.welnemex.sdk.core.config;

public class ConfigState {
    private static boolean firstLogin = true;

    public static int bindGiftStatus;
    public static int bindGiftType;
    public static int bindGiftCount;
    public static String bindGiftTitle;
    public static String bindGiftContent;
    public static String bindGiftReward;
    public static String bindRewardImageUrl;

    public static boolean isFirstLogin() {
        return firstLogin;
    }

    public static void setFirstLogin(boolean first) {
        firstLogin = first;
    }
}
