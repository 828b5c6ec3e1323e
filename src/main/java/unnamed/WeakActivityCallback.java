/*
 * A zabw callback that holds its zabe only through a weak reference. When zaa fires, it calls
 * zabe.I on the target if that target is still reachable, and otherwise does nothing.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class WeakActivityCallback extends zabw {

    public final WeakReference<zabe> activityRef;
    public WeakActivityCallback(zabe activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void zaa() {
        // The referent is read once into a local so that it cannot be cleared between the null
        // check and the call.
        zabe activity = activityRef.get();
        if (activity == null) {
            return;
        }
        zabe.I(activity);
    }
}
