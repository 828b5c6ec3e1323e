package unnamed;

import android.content.Intent;
import android.view.View;

import app.activityimpl.IMessageRecommendAppsActivity;

import java.util.Objects;

public final class MessageSecurityClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public MessageSecurityClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Objects.requireNonNull(fragment);

        // When checkBackAd returns true, MessageSecurityCallback receives the fragment and the direct
        // path is skipped. Only on false is the event logged and the recommend-apps screen opened
        // here.
        if (!BackPressHelper.helper.checkBackAd(
                fragment.requireActivity(),
                "it_message_security",
                "before",
                fragment.sortOrder,
                new MessageSecurityCallback(fragment)
        )) {
            AppUtils.logEvent(fragment.context2, "log_home_click_message_security");
            fragment.startActivity(new Intent(fragment.context2, IMessageRecommendAppsActivity.class));
        }
    }
}
