package unnamed;

import android.view.View;

/**
 * Any click calls toolbarHost.onToolBarClick; the clicked view is not passed on.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarHost toolbarHost;

    public ToolbarClickListener(ToolbarHost toolbarHost) {
        this.toolbarHost = toolbarHost;
    }

    @Override
    public final void onClick(View view) {
        this.toolbarHost.onToolBarClick();
    }
}
