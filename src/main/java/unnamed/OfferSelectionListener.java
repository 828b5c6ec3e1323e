package unnamed;

import com.obleria.billing.model.OfferModel;

/**
 * Told which offer the user picked in BannerHost's offer list.
 */
public interface OfferSelectionListener {
    void onClickPurchaseOffer(OfferModel offerModel);
}
