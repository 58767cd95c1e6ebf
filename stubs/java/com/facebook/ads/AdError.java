/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. An Audience Network error. */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
