package unnamed;

import android.view.View;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.callcover.CallCoverView;

/**
 * Call cover in the lock view: once the chat icon is slid onto the call icon, the cover is taken
 * off and the lock underneath shows. A tap on the hang-up icon changes nothing.
 */
public final class CallCoverListener implements CallCoverView.OpenCallCoverListener {
    public final FloatLockWindow window;

    public CallCoverListener(FloatLockWindow window) {
        this.window = window;
    }

    @Override
    public void onSuccess() {
        window.binding.fkScreenLayout.removeAllViews();
        window.binding.fkScreenLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFail() {
    }
}
