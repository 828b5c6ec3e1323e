/*
 * Click handler that reports a failure to the call cover view's listener whenever the bound view
 * is clicked.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverView;

public final class CallCoverClickListener implements View.OnClickListener {

    public final CallCoverView callCoverView;

    public CallCoverClickListener(CallCoverView callCoverView) {
        this.callCoverView = callCoverView;
    }

    @Override
    public final void onClick(View v) {
        // With no listener set, the click has no effect.
        if (this.callCoverView.listener != null) {
            this.callCoverView.listener.onFail();
        }
    }
}
