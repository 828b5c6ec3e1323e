package unnamed;

import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;

/**
 * The "no connection" cover was solved: it is taken off and the lock underneath shows.
 */
public final class NonNetworkSuccessTask implements Runnable {
    public final NonNetworkListener listener;

    public NonNetworkSuccessTask(NonNetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FloatLockWindow window = listener.window;
        window.binding.fkScreenLayout.removeAllViews();
        window.binding.fkScreenLayout.setVisibility(View.GONE);
    }
}
