/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The adapters' states after initialisation. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
