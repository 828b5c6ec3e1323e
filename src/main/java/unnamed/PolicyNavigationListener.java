package unnamed;

import android.view.View;

import app.update.PolicyActivity;

/**
 * The policy screen's toolbar back arrow: closes the screen.
 */
public final class PolicyNavigationListener implements View.OnClickListener {
    public final PolicyActivity activity;

    public PolicyNavigationListener(PolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
