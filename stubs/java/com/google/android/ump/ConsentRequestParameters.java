/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The parameters of a consent update, built empty. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
