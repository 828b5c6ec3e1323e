/*
 * Reports diagnostic events for unexpected provider callbacks, missing settings or bidding data,
 * internal errors and similar conditions, each through the inherited track method. Most methods
 * take one message and send it as the only property under reason. A few also add an error code, an
 * ext1 title or extra data from the caller. Unlike the auction and token reporters, these methods
 * put reason without checking it, so a null or empty message is still sent under that key. The
 * class keeps no state between calls.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdUnitTracker;
import unnamed.LogStrings;

public final class TroubleshootEvents extends AdUnitTracker {

    public TroubleshootEvents(AdUnitEventReporter reporter) {
        super(reporter);
    }

    /**
     * errorCode and reason are both stored unconditionally, so a null errorMessage becomes a null
     * value under reason.
     */
    public final void reportTroubleshootLoadFailed(int errorCode, String errorMessage) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("errorCode", errorCode);
        properties.put("reason", errorMessage);

        track(AdEvent.TROUBLESHOOT_LOAD_FAILED, properties);
    }

    /**
     * The error type is filed under errorCode and the title under ext1, so the message and the
     * title stay in separate keys.
     */
    public final void reportTroubleshootNotificationError(int errorType, String errorMessage, String title) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("errorCode", errorType);
        properties.put("reason", errorMessage);
        properties.put("ext1", title);

        track(AdEvent.TROUBLESHOOT_NOTIFICATION_ERROR, properties);
    }

    /**
     * The single-property shape used by the remaining reports: the provider message becomes the
     * reason, and only the AdEvent constant tells the events apart.
     */
    public final void reportTroubleshootProviderSettingsMissing(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, properties);
    }

    /**
     * Here the reason is the title. extraData is merged afterwards and skipped when null or empty,
     * so an extraData entry named reason replaces the title. For example, title "no token" with
     * extraData {reason: "timeout"} reports reason "timeout".
     */
    public final void reportTroubleshootBiddingDataMissing(Map<String, Object> extraData, String title) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", title);

        if (extraData != null && !extraData.isEmpty()) properties.putAll(extraData);

        track(AdEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, properties);
    }

    /**
     * Same shape as the load-failure report, with the title used as the reason text.
     */
    public final void reportTroubleshootAuctionSuccessfulRecoveryError(int errorCode, String title) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("errorCode", errorCode);
        properties.put("reason", title);

        track(AdEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, properties);
    }

    /**
     * From here on, each method sends only reason with its own AdEvent constant, so a new report
     * of this kind needs just the same two statements with a new constant.
     */
    public final void reportTroubleshootUnexpectedInitSuccess(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, properties);
    }

    public final void reportTroubleshootUnexpectedInitFailed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, properties);
    }

    public final void reportTroubleshootUnexpectedAuctionSuccess(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, properties);
    }

    public final void reportTroubleshootUnexpectedAuctionFailed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, properties);
    }

    public final void reportTroubleshootUnexpectedLoadSuccess(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, properties);
    }

    public final void reportTroubleshootUnexpectedReloadSuccess(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, properties);
    }

    public final void reportTroubleshootUnexpectedLoadFailed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, properties);
    }

    public final void reportTroubleshootUnexpectedReloadFailed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, properties);
    }

    public final void reportTroubleshootUnexpectedShowFailed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, properties);
    }

    public final void reportTroubleshootUnexpectedClosed(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, properties);
    }

    public final void reportTroubleshootUnexpectedTimeout(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, properties);
    }

    public final void reportTroubleshootUnexpectedOpened(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_UNEXPECTED_OPENED, properties);
    }

    /**
     * As above, an empty or null providerMessage is sent as it is rather than dropped.
     */
    public final void reportTroubleshootInternalError(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_INTERNAL_ERROR, properties);
    }

    public final void reportTroubleshootingWaterfallOverhead(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, properties);
    }

    public final void reportTroubleshootAdExpired(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOT_AD_EXPIRED, properties);
    }

    /**
     * Follows the same single-reason shape as every report before it in this class.
     */
    public final void reportTroubleshootingBnReloadException(String providerMessage) {
        HashMap<String, Object> properties = LogStrings.singletonMap("reason", providerMessage);

        track(AdEvent.TROUBLESHOOTING_BN_RELOAD_EXCEPTION, properties);
    }

}
