/*
 * Reports the start and end of initialization through the inherited track method, and the end
 * event carries the elapsed duration.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

import unnamed.AdUnitTracker;

public final class InitEvents extends AdUnitTracker {

    public InitEvents(AdUnitEventReporter reporter) {
        super(reporter);
    }

    /*
     * Init
     */
    public final void reportInitStarted(String isUid, String appKey) {
        HashMap<String, Object> inLogParams = new HashMap<>();
        // Both values are joined with a pipe by string concatenation, so a null is written as the
        // text null; isUid "u1" with a null appKey gives "u1|null".
        inLogParams.put("ext1", isUid + "|" + appKey);

        track(AdEvent.INIT_STARTED, inLogParams);
    }

    public final void reportInitEnded(long duration) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("duration", duration);

        track(AdEvent.INIT_ENDED, properties);
    }
}
