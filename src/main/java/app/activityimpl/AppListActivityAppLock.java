/*
 * Back presses go to BackPressHelper first, then to UnityAdsManager, with finishWithResult as the
 * callback for both. initAd is overridden to show nothing.
 */
package app.activityimpl;

import unnamed.AppListActivity;
import unnamed.BackPressHelper;
import unnamed.UnityAdsManager;

public class AppListActivityAppLock extends AppListActivity {

    @Override
    public void initAd() {
        if (adContainer == null) return;
    }

    @Override
    public void onBackPressed() {
        boolean isShowBack = BackPressHelper.helper.checkBackAd(this, "it_lock_app", "after", "before", AppListActivityAppLock.this::finishWithResult);
        if (isShowBack) return;
        // A false return means no home ad was shown, so the screen closes here directly.
        if (!UnityAdsManager.showAd(this, "home", this::finishWithResult)) {
            finishWithResult();
        }
    }
}
