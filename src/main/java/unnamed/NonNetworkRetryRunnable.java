package unnamed;

import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkView;

/**
 * Runs 2 s after the first touch on the OK button and reports a failed attempt, unless the triple
 * tap already succeeded and cleared the listener.
 */
public final class NonNetworkRetryRunnable implements Runnable {
    public final NonNetworkView view;

    public NonNetworkRetryRunnable(NonNetworkView view) {
        this.view = view;
    }

    @Override
    public void run() {
        NonNetworkView.TripleTapListener listener = view.tripleTapListener;
        if (listener != null) {
            listener.onFail();
        }
    }
}
