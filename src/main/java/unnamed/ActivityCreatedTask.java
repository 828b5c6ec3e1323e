/*
 * Forwards an activity-created event to the measurement service, keeping only the screen-service
 * entry of the saved state. The constructor passes the host's owner to the base task. Later,
 * execute reads that owner's measurementService and the timestamp from the base class.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityCreatedTask extends AbstractSessionTask {
    public final Bundle savedState;
    public final Activity activity;
    public final ActivityCallbacks host;

    public ActivityCreatedTask(final ActivityCallbacks host, final Bundle bundle, final Activity activity) {
        super(host.owner, true);
        this.host = host;
        this.savedState = bundle;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle = null;
        // A non-null saved state always produces a non-null bundle, which may be empty; a null
        // saved state stays null.
        if (savedState != null) {
            bundle = new Bundle();
            if (savedState.containsKey("com.google.app_measurement.screen_service")) {
                final Object value = savedState.get("com.google.app_measurement.screen_service");
                // The entry is copied only when its value is itself a Bundle, so a value of any
                // other type under that key is dropped.
                if (value instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) value);
                }
            }
        }
        Preconditions.checkNotNull(host.owner.measurementService)
                .onActivityCreated(ObjectWrapper.wrap(activity), bundle, timestamp);
    }
}
