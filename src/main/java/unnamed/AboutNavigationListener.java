package unnamed;

import android.view.View;

import app.update.AboutActivity;

/**
 * The about screen's toolbar back arrow: closes the screen.
 */
public final class AboutNavigationListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutNavigationListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
