package unnamed;

import android.app.Activity;
import android.view.View;

import app.activityimpl.LockScreenSettingActivityAppLock;

/**
 * The lock screen theme row: closes the settings with RESULT_OK, which the Tools tab (request
 * 2000) answers by switching the main screen to its theme tab.
 */
public final class ThemeClickListener implements View.OnClickListener {

    public final LockScreenSettingActivityAppLock activity;

    public ThemeClickListener(LockScreenSettingActivityAppLock activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
