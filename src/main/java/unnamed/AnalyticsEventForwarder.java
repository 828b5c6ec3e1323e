/*
 * Listens for measurement SDK events and forwards only those whose name is in the registration's
 * event set. Each forwarded event becomes a new bundle holding the event name under the key
 * "events", passed to the registration's listener.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzgo;

import java.util.Set;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventRegistration registration;

    public AnalyticsEventForwarder(EventRegistration registration) {
        this.registration = registration;
    }

    @Override // com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        // Events whose name is not registered are dropped, and origin, params and timestamp are
        // never passed on.
        if (this.registration.events.contains(name)) {
            Bundle extras = new Bundle();
            Set ruleNames = AnalyticsEventRules.events;
            // Prefer the public event name, fall back to the raw one
            String publicName = zzgo.zza(name);
            extras.putString("events", publicName != null ? publicName : name);
            ((EventCallback) this.registration.listener).onMessage(2, extras);
        }
    }
}
