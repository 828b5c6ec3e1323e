package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.zzd;

public final class LifecycleDispatcher implements Runnable {
    public final LifecycleCallback lifecycleCallback;
    public final zzd state;
    public final String saveStateKey;

    public LifecycleDispatcher(zzd fragmentState, LifecycleCallback lifecycleCallback, String key) {
        this.state = fragmentState;
        this.lifecycleCallback = lifecycleCallback;
        this.saveStateKey = key;
    }

    @Override
    public final void run() {
        Bundle savedState;
        int stage;
        int stage2;
        int stage3;
        int stage4;
        zzd fragmentState = this.state;
        stage = fragmentState.I;
        if (stage > 0) {
            LifecycleCallback lifecycleCallback = this.lifecycleCallback;
            savedState = fragmentState.Z;
            // onCreate receives the bundle stored under saveStateKey in Z, or null when Z is null.
            lifecycleCallback.onCreate(savedState != null ? savedState.getBundle(this.saveStateKey) : null);
        }
        stage2 = this.state.I;
        if (stage2 >= 2) {
            this.lifecycleCallback.onStart();
        }
        stage3 = this.state.I;
        if (stage3 >= 3) {
            this.lifecycleCallback.onResume();
        }
        stage4 = this.state.I;
        if (stage4 >= 4) {
            this.lifecycleCallback.onStop();
        }
        if (this.state.I >= 5) {
            this.lifecycleCallback.onDestroy();
        }
    }
}
