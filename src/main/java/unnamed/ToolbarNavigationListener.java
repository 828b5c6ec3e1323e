package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A toolbar's back arrow: closes the screen.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
