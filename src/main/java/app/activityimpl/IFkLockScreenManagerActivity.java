/*
 * Back presses try the fake-lock interstitial through BackPressHelper, then a home ad, each given
 * finish as the callback. The activity finishes directly only when both return false.
 */
package app.activityimpl;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;

import unnamed.BackPressHelper;
import unnamed.UnityAdsManager;

public class IFkLockScreenManagerActivity extends FkLockScreenManagerActivity {
    @Override
    public void onBackPressed() {
        if (BackPressHelper.helper.checkBackAd(this, "it_fake_lock", "after", "after", IFkLockScreenManagerActivity.this::finish)) {
            return;
        }
        if (!UnityAdsManager.showAd(this, "home", this::finish)) {
            finish();
        }
    }
}
