/*
 * Click handler for the tools screen's premium entry: offline it shows a no-internet toast,
 * otherwise it logs a click event and opens the premium screen through Preconditions2.
 */
package unnamed;

import android.view.View;

import com.pinpatternlock.applock.fingerprintunlock.R;

public final class ToolsPremiumClickListener implements View.OnClickListener {
    public final ToolsFragment fragment;

    public ToolsPremiumClickListener(ToolsFragment toolsFragment) {
        this.fragment = toolsFragment;
    }

    @Override
    public final void onClick(View view) {
        ToolsFragment toolsFragment = this.fragment;
        // The network check comes first, so when offline neither the event is logged nor the
        // premium screen opened.
        if (!AppUtils.isNetworkConnected(toolsFragment.context)) {
            AppUtils.showToast(toolsFragment.context, toolsFragment.getString(R.string.no_internet_msg));
        } else {
            AppUtils.logEvent(toolsFragment.context, "log_tool_click_premium");
            Preconditions2.showPremiumScreen(toolsFragment.context);
        }
    }
}
