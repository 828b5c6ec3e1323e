// Stand-in for Play Billing's BillingFlowParams (see BillingClient): the product to buy. Every flow
// of the stand-in ends unpaid, so the product is not kept.
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
