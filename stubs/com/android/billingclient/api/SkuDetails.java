// Stand-in for Play Billing's SkuDetails (see BillingClient): a product and its price.
package com.android.billingclient.api;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class SkuDetails {
    private final String sku;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    SkuDetails(String sku, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    /** No product of this stand-in has an introductory price. */
    public String getIntroductoryPrice() {
        return "";
    }

    public long getIntroductoryPriceAmountMicros() {
        return 0L;
    }

    /** The price as the store shows it, e.g. $2.99. */
    public String getPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(priceCurrencyCode));
        return format.format(priceAmountMicros / 1000000.0);
    }
}
