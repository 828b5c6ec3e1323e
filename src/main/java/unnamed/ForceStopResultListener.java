package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopActivity;
import securitylock.fingerlock.features.fklockscreen.forcestop.ForceStopView;

/**
 * Force-stop preview: a successful try swaps the suggestion for the apply bar. Failed attempts
 * change nothing.
 */
public final class ForceStopResultListener implements ForceStopView.OnForceStopListener {
    public final ForceStopActivity activity;

    public ForceStopResultListener(ForceStopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (activity.suggestLayout != null) {
            activity.suggestLayout.setVisibility(View.GONE);
        }
        if (activity.applyLayout != null) {
            activity.applyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFail() {
    }
}
