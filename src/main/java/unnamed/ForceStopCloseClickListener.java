package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

/**
 * A plain tap on "Close" is a failed attempt; only the slide unlocks.
 */
public final class ForceStopCloseClickListener implements View.OnClickListener {
    public final ForceStopView view;

    public ForceStopCloseClickListener(ForceStopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onFail();
        }
    }
}
