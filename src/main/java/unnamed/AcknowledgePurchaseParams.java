package unnamed;

/**
 * Contains data required for requests to acknowledge an in-app purchase.
 */
public final class AcknowledgePurchaseParams {

    /**
     * Token of the purchase to acknowledge, sent as-is by AcknowledgePurchaseCallable.
     */
    public String purchaseToken;

}
