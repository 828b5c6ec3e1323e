/*
 * Adapts a captured Activity to the zzaqz shape: each zza call passes that activity to the given
 * lifecycle callbacks' onActivityDestroyed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzaqz;

public final class ActivityDestroyCallback implements zzaqz {
    public final Activity activity;

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityDestroyed(this.activity);
    }

    public ActivityDestroyCallback(Activity activity) {
        this.activity = activity;
    }
}
