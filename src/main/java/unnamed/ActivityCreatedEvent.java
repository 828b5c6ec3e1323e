/*
 * Holds one activity-creation event so it can be replayed: zza forwards the stored activity and
 * saved-state bundle to onActivityCreated of whichever lifecycle callbacks object it is given.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauf;

public final class ActivityCreatedEvent implements zzauf {

  public final Activity activity;

  public final Bundle savedState;

  @Override
  public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
    activityLifecycleCallbacks.onActivityCreated(activity, savedState);
  }

  public ActivityCreatedEvent(Activity activity, Bundle savedState) {
    super();
    this.activity = activity;
    this.savedState = savedState;
  }

}
