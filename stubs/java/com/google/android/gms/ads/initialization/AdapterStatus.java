/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The state of one mediation adapter. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
