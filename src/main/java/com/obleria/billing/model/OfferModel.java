/*
 * Mutable holder for one subscription offer: its key, display price strings, sale and selection
 * flags, package type and an optional SkuDetails that starts null.
 */
package com.obleria.billing.model;

import com.android.billingclient.api.SkuDetails;

public class OfferModel {
    public String subKey;
    public boolean isSale;
    public String subTime = "";
    public String originalPrice = "";
    public String newPrice = "";
    public String saved = "";
    public boolean isSelected;
    public int packageType;
    public SkuDetails skuDetails = null;

    public OfferModel(String subKey) {
        this.subKey = subKey;
    }
}
