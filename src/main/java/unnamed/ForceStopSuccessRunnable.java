package unnamed;

import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * The "app has stopped" cover was solved: it is taken off and the lock underneath shows.
 */
public final class ForceStopSuccessRunnable implements Runnable {
    public final ForceStopWindowListener listener;

    public ForceStopSuccessRunnable(ForceStopWindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FloatLockWindow window = listener.window;
        window.binding.fkScreenLayout.removeAllViews();
        window.binding.fkScreenLayout.setVisibility(View.GONE);
    }
}
