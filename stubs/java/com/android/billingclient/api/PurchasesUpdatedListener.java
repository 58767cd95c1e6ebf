/* Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls. The end of a purchase flow. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
