/*
 * Runnable that replays lifecycle callbacks onto a callback so it catches up with a counter held
 * on zzb. Each threshold the counter reaches fires the matching callback, in lifecycle order.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzb;

public final class LifecycleStateRunnable implements Runnable {
    public final zzb lifecycleState;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleStateRunnable(zzb lifecycleState, LifecycleCallback callback, String key) {
        this.lifecycleState = lifecycleState;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void run() {
        if (lifecycleState.I > 0) {
            LifecycleCallback lifecycleCallback = callback;
            Bundle savedInstanceState = this.lifecycleState.Z;
            // The callback gets its own sub-bundle stored under key, or null when no saved bundle
            // exists.
            lifecycleCallback.onCreate(savedInstanceState != null ? savedInstanceState.getBundle(key) : null);
        }
        if (lifecycleState.I >= 2) callback.onStart();
        if (lifecycleState.I >= 3) callback.onResume();
        if (lifecycleState.I >= 4) callback.onStop();
        if (lifecycleState.I >= 5) callback.onDestroy();
    }
}
