/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. Pangle consent flags, kept. */
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    private static int gdprConsent = -1;
    private static int paConsent = -1;

    public static void setGDPRConsent(int consent) {
        gdprConsent = consent;
    }

    public static void setPAConsent(int consent) {
        paConsent = consent;
    }
}
