package unnamed;

import android.content.Intent;

import app.activityimpl.ReplaceIconAppActivity;

/**
 * Opens the replace-icon screen from the Tools tab once the interstitial shown before it has ended.
 */
public final class FakeIconCallback implements Action {
    public final ToolsFragment fragment;

    public FakeIconCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void perform() {
        AppUtils.logEvent(fragment.context, "log_tools_click_fake_icon");
        fragment.startActivity(new Intent(fragment.requireActivity(), ReplaceIconAppActivity.class));
    }
}
