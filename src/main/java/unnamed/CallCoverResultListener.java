package unnamed;

import android.view.View;

import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverActivity;
import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverView;

/**
 * Call-cover preview: once the slide gesture unlocks, the apply bar is shown. Failed attempts
 * change nothing.
 */
public final class CallCoverResultListener implements CallCoverView.OpenCallCoverListener {
    public final CallCoverActivity activity;

    public CallCoverResultListener(CallCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        if (activity.lnApplyFkScreen != null) {
            activity.lnApplyFkScreen.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFail() {
    }
}
