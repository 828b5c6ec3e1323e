/*
 * Event formatter for outcome reporting. buildPayload turns each event into JSON, skips those that
 * cannot be converted, and passes the array to the inherited format method.
 */
package unnamed;

import java.util.ArrayList;

import com.ironsource.environment.c.a;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OutcomeMediationConfig extends EventFormatter {

    public OutcomeMediationConfig(int adUnit) {
        // The ad unit is stored in a superclass field.
        adUnitId = adUnit;
    }

    @Override
    public final String getName() {
        return "outcome";
    }

    @Override
    public final String getUrl() {
        return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
    }

    @Override
    public final String buildPayload(ArrayList<a> mEvents, JSONObject data) {
        // A null data argument becomes an empty object, so generalData is never null once a
        // payload has been built.
        generalData = (data == null) ? new JSONObject() : data;
        JSONArray events = new JSONArray();
        // An empty list still yields a call to format, with an empty array; a null list throws on
        // this line.
        if (!mEvents.isEmpty()) {
            for (a event : mEvents) {
                JSONObject reportedEvent;
                // Events for which toJson returns null are dropped, so the array may hold fewer
                // entries than the input.
                if (!((reportedEvent = toJson(event)) == null)) {
                    events.put(reportedEvent);
                }
            }
        }
        return format(events);
    }
}
