package unnamed;

import android.content.Intent;
import android.view.View;

import app.activityimpl.AppListActivityAppLock;

/**
 * The Home tab's lock animation (and its row of locked-app icons): opens the list of apps to lock,
 * after the interstitial when one is shown before it. The list answers request 1996 with the
 * locked packages, which HomeFragment.onActivityResult shows.
 */
public final class AnimationClickListener implements View.OnClickListener, Action {
    public final HomeFragment fragment;

    public AnimationClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!BackPressHelper.helper.checkBackAd(fragment.requireActivity(), "it_lock_app", "before", fragment.sortOrder, this)) {
            perform();
        }
    }

    @Override
    public void perform() {
        AppUtils.logEvent(fragment.context2, "log_home_click_applock");
        fragment.startActivityForResult(new Intent(fragment.context2, AppListActivityAppLock.class), 1996);
    }
}
