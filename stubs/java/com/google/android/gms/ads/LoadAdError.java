/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. A failed ad load. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
