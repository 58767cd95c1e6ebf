/*
 * Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls.
 * Nothing is paid here: every purchase flow ends USER_CANCELED and the user owns no purchase.
 * Only a test's own code may change that, through the two fields marked for tests; answers come
 * on the main thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** For tests only: whether a purchase flow ends bought. The app never sets it. */
    public static boolean testPurchasesGoThrough = false;
    /** For tests only: the purchases the user owns and has not consumed. The app never adds one. */
    public static final List<Purchase> testOwnedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> {
            if (!testPurchasesGoThrough) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
                return;
            }
            Purchase purchase = new Purchase(params.productId, "GPA." + params.obfuscatedAccountId,
                    "token-" + params.obfuscatedAccountId);
            testOwnedPurchases.add(purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), bought);
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>(testOwnedPurchases);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), owned));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned = testOwnedPurchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        int code = owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        main.post(() -> consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }
}
