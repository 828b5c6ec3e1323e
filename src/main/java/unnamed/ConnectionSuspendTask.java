/*
 * Pending-state task whose execute passes null to a method reached through the held callbacks
 * object.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class ConnectionSuspendTask extends PendingStateTask {
    public final zaaj callbacks;

    public ConnectionSuspendTask(zaaj callbacks, zabf listener) {
        // The listener goes to the superclass; only the callbacks are kept here.
        super(listener);
        this.callbacks = callbacks;
    }

    @Override
    public final void execute() {
        callbacks.Code.Con.zab(null);
    }
}
