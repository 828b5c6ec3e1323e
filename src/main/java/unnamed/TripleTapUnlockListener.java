/*
 * Listener for the activity's triple tap: success swaps the visible layouts and clears the
 * background click handler, while failure does nothing.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkActivity;
import securitylock.fingerlock.features.fklockscreen.nointernet.NonNetworkView;

public class TripleTapUnlockListener implements NonNetworkView.TripleTapListener {

    public final NonNetworkActivity activity;

    public TripleTapUnlockListener(NonNetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // Each view is null-checked, so a view the activity has not set is skipped while the
        // others still change.
        if (activity.suggestLayout != null)
            activity.suggestLayout.setVisibility(View.GONE);
        if (activity.applyLayout != null)
            activity.applyLayout.setVisibility(View.VISIBLE);
        if (activity.ncvBackground != null)
            activity.ncvBackground.setOnClickListener(null);
    }

    @Override
    public void onFail() {

    }
}
