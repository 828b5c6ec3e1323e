/*
 * Passes each tracked event of type b and its data map to the held eventReporter's Code method,
 * together with the current wall-clock time in milliseconds.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.events.b;
import com.ironsource.mediationsdk.adunit.events.d;

import java.util.Map;

public abstract class AdUnitTracker {

    public final d eventReporter;

    public AdUnitTracker(d eventReporter) {
        this.eventReporter = eventReporter;
    }

    public final void track(b event, Map<String, Object> data) {
        this.eventReporter.Code(event, data, System.currentTimeMillis());
    }
}
