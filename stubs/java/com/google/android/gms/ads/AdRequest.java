/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. An ad request, built empty. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
