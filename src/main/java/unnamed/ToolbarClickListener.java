/*
 * Forwards every click on the view it is attached to to the host activity's onToolBarClick,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final BaseActivity2 toolbarHost;

    public ToolbarClickListener(BaseActivity2 toolbarHost) {
        this.toolbarHost = toolbarHost;
    }

    @Override
    public final void onClick(View view) {
        this.toolbarHost.onToolBarClick();
    }
}
