/*
 * Forwards each click on the view it is attached to onward to onToolBarClick on the held activity,
 * ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

public final class ToolbarClickListener2 implements View.OnClickListener {
    public final BaseActivity2 activity;

    public ToolbarClickListener2(BaseActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onToolBarClick();
    }
}
