/*
 * Passes an activity-resumed event to a remote service: execute wraps the activity with
 * ObjectWrapper and sends it, with the inherited timestamp, to the service held by the handler's
 * client.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityResumeTask extends ServiceTask {
    public final ActivityLifecycleHandler handler;
    public final Activity activity;

    public ActivityResumeTask(ActivityLifecycleHandler handler, Activity activity) {
        super(handler.client, true);
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws if the client's service is not set yet; a RemoteException from the
        // call goes to whoever runs execute.
        Preconditions.checkNotNull(this.handler.client.service).onActivityResumed(ObjectWrapper.wrap(this.activity), this.timestamp);
    }
}
