/* Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls. The purchases the user owns. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
