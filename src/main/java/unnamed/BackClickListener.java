package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The screen's back arrow: acts as the back key of the activity it was built with.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
