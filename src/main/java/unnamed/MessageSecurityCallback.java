package unnamed;

import android.content.Intent;

import app.activityimpl.IMessageRecommendAppsActivity;

/**
 * Opens message security from the Home tab once the interstitial shown before it has ended.
 */
public final class MessageSecurityCallback implements Action {
    public final HomeFragment fragment;

    public MessageSecurityCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        AppUtils.logEvent(fragment.context2, "log_home_click_message_security");
        fragment.startActivity(new Intent(fragment.context2, IMessageRecommendAppsActivity.class));
    }
}
