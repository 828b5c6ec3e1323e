/*
 * Captures an activity and its saved-state bundle so that zza can replay onActivityCreated on
 * whatever lifecycle callbacks object is passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzaqz;

public final class ActivityCreatedCallback
        implements zzaqz {
    public final Activity activity;
    public final Bundle savedState;

    @Override
    public final void zza(final Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityCreated(activity, savedState);
    }

    public ActivityCreatedCallback(final Activity activity, final Bundle savedState) {
        super();
        this.activity = activity;
        this.savedState = savedState;
    }
}
