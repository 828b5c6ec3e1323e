/*
 * Reports token collection at two levels, the whole collection and each instance, through the
 * inherited track method. The instance-level methods take a map of extra data from the caller and
 * merge it in after their own duration and reason fields. Each method builds a new map per call,
 * so the caller's map is only read.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdUnitTracker;

public final class TokenEvents extends AdUnitTracker {

    public TokenEvents(AdUnitEventReporter reporter) {
        super(reporter);
    }

    public final void reportCollectToken() {
        // Sent with an empty map rather than null, so the tracker receives a map with no
        // properties.
        HashMap<String, Object> properties = new HashMap<>();

        track(AdEvent.COLLECT_TOKEN, properties);
    }

    public final void reportCollectTokensCompleted(long duration) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        track(AdEvent.COLLECT_TOKENS_COMPLETED, properties);
    }

    public final void reportCollectTokensFailed(String reason) {
        HashMap<String, Object> properties = new HashMap<>();

        // reason is skipped when null or empty, which leaves the event with no properties at all.
        if (!TextUtils.isEmpty(reason)) properties.put("reason", reason);

        track(AdEvent.COLLECT_TOKENS_FAILED, properties);
    }

    public final void reportInstanceCollectToken(Map<String, Object> additionalData) {
        HashMap<String, Object> properties = new HashMap<>();

        // Null and empty maps are both skipped; for an empty map, the check only avoids a putAll
        // that would add nothing.
        if (additionalData != null && !additionalData.isEmpty()) properties.putAll(additionalData);

        track(AdEvent.INSTANCE_COLLECT_TOKEN, properties);
    }

    public final void reportInstanceCollectTokenSuccess(Map<String, Object> additionalData, long duration) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        // Merged after duration, so an additionalData entry named duration replaces the measured
        // value.
        if (additionalData != null && !additionalData.isEmpty()) properties.putAll(additionalData);

        track(AdEvent.INSTANCE_COLLECT_TOKEN_SUCCESS, properties);
    }

    public final void reportInstanceCollectTokenFailed(Map<String, Object> additionalData, long duration, String reason) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        if (!TextUtils.isEmpty(reason)) properties.put("reason", reason);

        // Merged last, so additionalData entries override both duration and reason. A reason given
        // as "" is dropped, but a reason entry inside additionalData still goes through.
        if (additionalData != null && !additionalData.isEmpty()) properties.putAll(additionalData);

        track(AdEvent.INSTANCE_COLLECT_TOKEN_FAILED, properties);
    }

    public final void reportInstanceCollectTokenTimedOut(Map<String, Object> additionalData, long duration) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        if (additionalData != null && !additionalData.isEmpty()) properties.putAll(additionalData);

        track(AdEvent.INSTANCE_COLLECT_TOKEN_TIMED_OUT, properties);
    }
}
