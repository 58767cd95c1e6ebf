/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The custom data an ad hands to the server that verifies its reward. */
package com.google.android.gms.ads.rewarded;

public class ServerSideVerificationOptions {
    private final String customData;

    private ServerSideVerificationOptions(String customData) {
        this.customData = customData;
    }

    public static class Builder {
        private String customData = "";

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(customData);
        }
    }
}
