/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. The consent form's dismissal. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
