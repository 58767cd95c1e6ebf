/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. Called when initialisation completes. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
