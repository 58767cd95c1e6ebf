/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. Mintegral consent and do-not-track flags, kept. */
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private int consentStatus;
    private boolean doNotTrack;

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(Context context, boolean status) {
        doNotTrack = status;
    }
}
