/*
 * A triple-tap listener holding a FloatLockWindow; success runs NonNetworkSuccessTask 100 ms
 * later, and failure does nothing.
 */
package unnamed;

import android.os.Handler;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkView;

public class NonNetworkListener implements NonNetworkView.TripleTapListener {

    public final FloatLockWindow window;

    public NonNetworkListener(FloatLockWindow overlayWindow) {
        this.window = overlayWindow;
    }

    @Override
    public void onSuccess() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        new Handler().postDelayed(new NonNetworkSuccessTask(this),100L);
    }

    @Override
    public void onFail() {
    }
}
