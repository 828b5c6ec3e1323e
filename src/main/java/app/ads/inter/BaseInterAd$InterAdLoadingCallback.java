package app.ads.inter;

/**
 * Reports how an ad load ended: success, or failure with a message.
 */
public interface BaseInterAd$InterAdLoadingCallback {

    /**
     * Occurs when an ad has loaded.
     */
    void onAdLoaded();

    /**
     * Occurs when loading an ad fails.
     */
    void onAdLoadFailed(String error);
}
