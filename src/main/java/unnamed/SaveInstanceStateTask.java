/*
 * A ServiceTask that forwards an activity's save-instance-state event to the service's S object.
 * The activity is wrapped as an ObjectWrapper and sent with the callback and the sessionId
 * inherited from ServiceTask.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.zzbz;

public final class SaveInstanceStateTask extends ServiceTask {
    public final Activity activity;
    public final ServiceConnector connector;
    public final zzbz callback;

    public SaveInstanceStateTask(ServiceConnector connector, Activity activity, zzbz callback) {
        super(connector.service, true);
        this.connector = connector;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // Throws a NullPointerException through Preconditions if S is not yet available, instead
        // of sending the call.
        Preconditions.checkNotNull(connector.service.S)
                .onActivitySaveInstanceState(ObjectWrapper.wrap(activity), callback, sessionId);
    }

}
