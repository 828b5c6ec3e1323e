/*
 * Forwards SDK events to one EventsTracker held by a lazily created singleton. init must run with
 * a non-null logger first; until then each logged event is dropped with a debug log line, and
 * calling init again replaces the tracker.
 */
package com.ironsource.sdk.events;

import android.util.Log;

import com.ironsource.tracking.EventsTracker;
import com.ironsource.tracking.TrackerLogger;

import java.util.HashMap;
import java.util.Map;

public final class EventsManager {
    public static EventsManager instance;
    public EventsTracker eventsTracker;

    private EventsManager() {
    }

    public static void init(TrackerLogger testLogger, TrackerListener trackerListener) {
        try {
            if (testLogger != null) {
                if (instance == null) {
                    instance = new EventsManager();
                }

                // If this constructor throws, the catch below only prints it, and any earlier
                // tracker stays in place.
                instance.eventsTracker = new EventsTracker(testLogger, trackerListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEvent(SdkEvents.Event eventName) {
        logEventWithParams(eventName, new HashMap<String, Object>());
    }

    public static void logEventWithParams(SdkEvents.Event eventName, Map<String, Object> params) {
        if (instance == null) {
            instance = new EventsManager();
        }

        EventsTracker tracker = instance.eventsTracker;
        if (tracker == null) {
            Log.d("sdk5Events", "logEvent failed eventsTracker doesn't exist");
            return;
        }

        if (params != null) {
            // The caller's map is changed in place to carry the event id; a null map is passed on
            // as null, without the id.
            params.put("eventid", eventName.eventId);
        }

        tracker.logEvent(eventName.eventType, params);
    }
}
