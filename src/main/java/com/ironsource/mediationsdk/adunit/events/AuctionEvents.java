/*
 * Reports auction events through the inherited tracker: the request, success or failure with its
 * duration, the waterfall strings sent and received, and ad-unit capping tied to an auction id.
 * Each method builds a fresh property map and calls track. The request event is the exception; it
 * goes straight to the reporter with no properties and the current time.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;

import unnamed.AdUnitTracker;
import unnamed.LogStrings;

public final class AuctionEvents extends AdUnitTracker {

    public AuctionEvents(AdUnitEventReporter reporter) {
        super(reporter);
    }

    /*
     * Auction
     */
    public final void reportAuctionRequest() {
        reporter.report(AdEvent.AUCTION_REQUEST, null, System.currentTimeMillis());
    }

    public final void reportAuctionSuccess(long duration) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        track(AdEvent.AUCTION_SUCCESS, properties);
    }

    /**
     * errorCode is always sent, but reason only when it is neither null nor empty, so a failure
     * with reason "" carries just duration and errorCode.
     */
    public final void reportAuctionFailed(long duration, int errorCode, String reason) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);
        properties.put("errorCode", errorCode);

        if (!TextUtils.isEmpty(reason)) properties.put("reason", reason);

        track(AdEvent.AUCTION_FAILED, properties);
    }

    /**
     * The waterfall text is passed through unparsed under ext1, the same key the result report
     * uses.
     */
    public final void reportAuctionRequestWaterfall(String waterfallString) {
        HashMap<String, Object> properties = LogStrings.singletonMap("ext1", waterfallString);

        track(AdEvent.AUCTION_REQUEST_WATERFALL, properties);
    }

    public final void reportAuctionResultWaterfall(String waterfallString) {
        HashMap<String, Object> properties = LogStrings.singletonMap("ext1", waterfallString);

        track(AdEvent.AUCTION_RESULT_WATERFALL, properties);
    }

    public final void reportAdUnitCapped(String auctionId) {
        HashMap<String, Object> properties = LogStrings.singletonMap("auctionId", auctionId);

        track(AdEvent.AD_UNIT_CAPPED, properties);
    }
}
