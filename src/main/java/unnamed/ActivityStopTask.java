/*
 * Session task that reports an activity stop to the client's remote service. It passes the
 * activity wrapped in an ObjectWrapper, together with the task's timestamp.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityStopTask extends AbstractSessionTask {
    public final LifecycleCallbacks wrapper;
    public final Activity activity;

    public ActivityStopTask(LifecycleCallbacks wrapper, Activity activity) {
        super(wrapper.client, true);
        this.wrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if the client's S is still null when the task
        // runs.
        Preconditions.checkNotNull(this.wrapper.client.S).onActivityStopped(ObjectWrapper.wrap(this.activity), this.timestamp);
    }
}
