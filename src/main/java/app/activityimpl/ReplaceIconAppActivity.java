/*
 * On back, offers BackPressHelper the fake-icon interstitial with finish as the callback. If it
 * declines, the activity finishes directly with no home ad.
 */
package app.activityimpl;

import app.main.BaseReplaceIconAppActivity;

import unnamed.BackPressHelper;

public class ReplaceIconAppActivity extends BaseReplaceIconAppActivity {

    @Override
    public void onBackPressed() {
        if (BackPressHelper.helper.checkBackAd(this, "it_fake_icon", "after", "after", ReplaceIconAppActivity.this::finish)) {
            return;
        }
        finish();
    }
}
