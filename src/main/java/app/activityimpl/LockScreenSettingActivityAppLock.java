/*
 * Back presses offer BackPressHelper the lock-screen settings interstitial, with finish as the
 * callback. Unlike the sibling screens, no home ad is tried before finishing.
 */
package app.activityimpl;

import unnamed.BackPressHelper;
import unnamed.LockScreenSettingBaseActivity;

public class LockScreenSettingActivityAppLock extends LockScreenSettingBaseActivity {
    @Override
    public void onBackPressed() {
        if (BackPressHelper.helper.checkBackAd(this, "it_safe_lockScreen", "after", "after", LockScreenSettingActivityAppLock.this::finish)) {
            return;
        }
        finish();
    }
}
