/*
 * Bridges an update-info status callback to the About screen, hiding its loading bar and passing
 * both version codes to the activity.
 */
package unnamed;

import android.view.View;

import app.update.AboutActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AboutResultCallback implements ForceUpdateChecker.StatusListener {
    public final AboutActivity activity;

    /**
     * Hides the loading view before the update state is applied.
     */
    public final void onStatusChanged(AppUpdateInfo connectionStatus) {
        ((ActivityAboutBinding) this.activity.binding).pbAboutLoadInfo.setVisibility(View.GONE);
        // The available version from the update info goes first, then this app's installed version
        // code.
        this.activity.applyUpdateState(connectionStatus.availableVersionCode(), AppUtils.getVersionCode(this.activity));
    }

    public AboutResultCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
