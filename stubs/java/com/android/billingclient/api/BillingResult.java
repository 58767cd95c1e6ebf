/* Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls. The result code of a store call. */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
