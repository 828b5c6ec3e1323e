/*
 * Repackages measurement events into a Bundle with name, timestampInMillis and params keys and
 * hands it to the bridge's listener as message type 3.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class AnalyticsEventForwarder2
        implements AppMeasurementSdk.OnEventListener {
    public final AnalyticsEventBridge delegate;

    @Override
    public final void onEvent(final String s, final String s2, final Bundle bundle, final long n) {
        // An event is dropped when the first argument is null or when its name is in
        // EventNameFilter.EXCLUDED.
        if (s != null && !EventNameFilter.EXCLUDED.contains(s2)) {
            final Bundle bundle2 = new Bundle();
            bundle2.putString("name", s2);
            bundle2.putLong("timestampInMillis", n);
            bundle2.putBundle("params", bundle);
            ((AnalyticsEventListener) this.delegate.listener).onMessage(3, bundle2);
        }
    }

    public AnalyticsEventForwarder2(final AnalyticsEventBridge delegate) {
        super();
        this.delegate = delegate;
    }
}
