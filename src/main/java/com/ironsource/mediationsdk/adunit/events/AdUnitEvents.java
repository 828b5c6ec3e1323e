/*
 * Builds property maps for ad-unit lifecycle events and hands each one to the shared reporter.
 * Nearly every method starts a map keyed by placement, adds optional fields only when they are
 * present, and passes the map with an AdEvent constant to the inherited track method. The
 * session-capped and rewarded events instead call the reporter field directly with an explicit
 * timestamp. The class declares no fields of its own, so nothing here enforces an order of calls.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdUnitTracker;
import unnamed.LogStrings;

public final class AdUnitEvents extends AdUnitTracker {

    public AdUnitEvents(AdUnitEventReporter reporter) {
        super(reporter);
    }

    // session capped
    public final void reportSessionCapped() {
        // Skips track and reports with no properties, stamping the event with the current
        // wall-clock time in milliseconds.
        reporter.report(AdEvent.SESSION_CAPPED, null, System.currentTimeMillis());
    }

    // Log Rewarded Tracking
    public final void reportAdRewarded(String placement, String rewardName, int rewardAmount, long timestamp, String transId, long duration, Map<String, Object> extraParams, String dynamicUserId) {
        // Unlike the track-based reports, the timestamp comes from the caller, so the event
        // records when the reward happened rather than when this method runs.
        HashMap<String, Object> inLogParams = new HashMap<>();
        inLogParams.put("placement", placement);

        // Rewards
        inLogParams.put("rewardName", rewardName);
        // rewardAmount is boxed to an Integer, and transId is stored even when null because
        // HashMap accepts null values.
        inLogParams.put("rewardAmount", rewardAmount);
        inLogParams.put("transId", transId);

        // duration
        if (duration != 0L)
            inLogParams.put("duration", duration);

        // add extra params
        inLogParams.putAll(extraParams);

        // By now the map holds placement, the reward fields, duration unless it was 0, and then
        // extraParams. extraParams is merged last, so its entries overwrite earlier keys; an entry
        // named placement replaces the caller's placement. extraParams must not be null, since
        // HashMap.putAll throws on null. dynamicUserId is added only when it is neither null nor
        // empty, and as the final put it wins over any extraParams entry with that key.
        if (!TextUtils.isEmpty(dynamicUserId)) {
            inLogParams.put("dynamicUserId", dynamicUserId);
        }

        // Reported directly with the caller's timestamp instead of going through track.
        reporter.report(AdEvent.AD_REWARDED, inLogParams, timestamp);
    }

    // show ad
    public final void reportShowAd(Activity activity, String placement) {

        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        // The activity is only tested for null. When one is passed, the fixed ext1 marker is
        // added; otherwise the event carries just the placement.
        if (activity != null) {
            properties.put("ext1", "init_context_flow");
        }

        track(AdEvent.SHOW_AD, properties);

    }

    // show ad success
    public final void reportShowAdSuccess(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.SHOW_AD_SUCCESS, properties);
    }

    // show ad failed
    public final void reportShowAdFailed(String placement, int errorCode, String reason, String ext1) {
        // errorCode and reason are always present, reason even when null, while ext1 is added only
        // when it is neither null nor empty.
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);
        properties.put("errorCode", errorCode);
        properties.put("reason", reason);

        if (!TextUtils.isEmpty(ext1)) properties.put("ext1", ext1);

        track(AdEvent.SHOW_AD_FAILED, properties);
    }

    // ad closed
    public final void reportAdClosed(String placement, String ext1) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        if (!TextUtils.isEmpty(ext1)) properties.put("ext1", ext1);

        track(AdEvent.AD_CLOSED, properties);
    }

    /**
     * Sends the status as the string "true" or "false" rather than a Boolean, and carries no
     * placement.
     */
    public final void reportShowAdChance(boolean status) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("status", (status) ? "true" : "false");

        track(AdEvent.SHOW_AD_CHANCE, properties);
    }

    // ad opened
    public final void reportAdOpened(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_OPENED, properties);
    }

    // ad clicked
    public final void reportAdClicked(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_CLICKED, properties);
    }

    // ad started
    public final void reportAdStarted(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_STARTED, properties);
    }

    // ad ended
    public final void reportAdEnded(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_ENDED, properties);
    }

    public final void reportAdVisible(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_VISIBLE, properties);
    }

    public final void reportAdLeftApplication(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_LEFT_APPLICATION, properties);
    }

    public final void reportAdPresentScreen(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_PRESENT_SCREEN, properties);
    }

    public final void reportAdDismissScreen(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.AD_DISMISS_SCREEN, properties);
    }

    /**
     * Placement-level capping goes through track with the placement name, unlike
     * reportSessionCapped, which sends no properties.
     */
    public final void reportPlacementCapped(String placement) {
        HashMap<String, Object> properties = LogStrings.singletonMap("placement", placement);

        track(AdEvent.PLACEMENT_CAPPED, properties);
    }
}
