/* Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls. The end of a consume. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
