package unnamed;

import android.widget.TextView;

import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

/**
 * Runs after the first layout pass, when the close button has its width: the slide that unlocks
 * must cover 45% of it.
 */
public final class ForceStopPostRunnable implements Runnable {
    public final ForceStopView view;
    public final TextView closeButton;

    public ForceStopPostRunnable(ForceStopView view, TextView closeButton) {
        this.view = view;
        this.closeButton = closeButton;
    }

    @Override
    public void run() {
        view.stepLimit = closeButton.getWidth() * 45 / 100;
    }
}
