/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. AppLovin privacy flags, kept. */
package com.applovin.sdk;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    public static void setHasUserConsent(boolean consent) {
        hasUserConsent = consent;
    }

    public static void setDoNotSell(boolean value) {
        doNotSell = value;
    }
}
