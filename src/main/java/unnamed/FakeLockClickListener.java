package unnamed;

import android.content.Intent;
import android.view.View;

import app.activityimpl.IFkLockScreenManagerActivity;

/**
 * The Home tab's fake lock tile: opens the fake lock screens, after the interstitial when one is
 * shown before it.
 */
public final class FakeLockClickListener implements View.OnClickListener, Action {
    public final HomeFragment fragment;

    public FakeLockClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logEvent(fragment.context2, "log_home_click_fake_lock");
        if (!BackPressHelper.helper.checkBackAd(fragment.requireActivity(), "it_fake_lock", "before", fragment.sortOrder, this)) {
            perform();
        }
    }

    @Override
    public void perform() {
        fragment.startActivity(new Intent(fragment.context2, IFkLockScreenManagerActivity.class));
    }
}
