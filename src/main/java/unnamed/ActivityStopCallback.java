/*
 * Wraps one Activity so that, when handed a lifecycle-callbacks listener through zza, it reports
 * that activity to the listener as stopped.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzaqz;

public final class ActivityStopCallback implements zzaqz {
	public final Activity activity;

	public ActivityStopCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
		activityLifecycleCallbacks.onActivityStopped(this.activity);
	}
}
