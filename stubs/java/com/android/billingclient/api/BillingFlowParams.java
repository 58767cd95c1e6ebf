/* Stand-in for Google Play Billing (the store, a billing service): only the members the SDK calls. What to buy: the store's product id, and the SDK's order id as the account identifier. */
package com.android.billingclient.api;

public class BillingFlowParams {
    final String productId;
    final String obfuscatedAccountId;

    private BillingFlowParams(String productId, String obfuscatedAccountId) {
        this.productId = productId;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String productId = "";
        private String obfuscatedAccountId = "";

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            this.obfuscatedAccountId = accountId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(productId, obfuscatedAccountId);
        }
    }
}
