/*
 * Holds one activity and, when handed a lifecycle callback, reports that activity to it as
 * started, so a started event can be replayed to any callback passed in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzauf;

public final class ActivityStartedCallback implements zzauf {
    public final Activity activity;

    public ActivityStartedCallback(Activity activity2) {
        this.activity = activity2;
    }

    @Override // com.google.android.gms.internal.ads.zzauf
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityStarted(this.activity);
    }
}
