package unnamed;

import app.update.AboutActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AboutResultCallback implements ForceUpdateChecker.StatusListener {
    public final AboutActivity activity;

    /**
     * Hides the loading view (8 is View.GONE) before the update state is applied.
     */
    public final void onStatusChanged(AppUpdateInfo connectionStatus) {
        ((ActivityAboutBinding) this.activity.binding).pbAboutLoadInfo.setVisibility(8);
        this.activity.applyUpdateState(connectionStatus.availableVersionCode(), AppUtils.getVersionCode(this.activity));
    }

    public AboutResultCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }
}
