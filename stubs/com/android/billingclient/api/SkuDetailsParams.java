// Stand-in for Play Billing's SkuDetailsParams (see BillingClient): the products to price.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private List<String> skus = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skus;
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        /** Each product is priced from the settings file, whatever its type. */
        public Builder setType(String type) {
            return this;
        }

        public Builder setSkusList(List<String> skus) {
            params.skus = new ArrayList<>(skus);
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
