package unnamed;

import android.content.Intent;

import app.activityimpl.LockScreenSettingActivityAppLock;

/**
 * Opens the lock screen settings from the Tools tab once the interstitial shown before it has
 * ended; the answer comes back to ToolsFragment.onActivityResult under request 2000.
 */
public final class LockScreenCallback implements Action {
    public final ToolsFragment fragment;

    public LockScreenCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        AppUtils.logEvent(fragment.context, "log_tools_click_lockscreen_protected");
        fragment.startActivityForResult(new Intent(fragment.context, LockScreenSettingActivityAppLock.class), 2000);
    }
}
