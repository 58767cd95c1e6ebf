/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. A consent form error. */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
