package unnamed;

import android.content.IntentSender;

import app.main.MainActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.util.Objects;

public final class ResolutionListener implements ForceUpdateChecker.StatusListener {

    public final MainActivity activity;
    public final ForceUpdateChecker checker;

    public ResolutionListener(MainActivity activity, ForceUpdateChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final void onStatusChanged(AppUpdateInfo connectionStatus) {
        MainActivity activity = this.activity;
        ForceUpdateChecker checker = this.checker;
        // Fails fast if the activity is null.
        Objects.requireNonNull(activity);
        // The update flow starts only when Play offers a newer version code than the installed one
        // and the checker has a data source. A send failure is only printed.
        if (connectionStatus.availableVersionCode() > AppUtils.getVersionCode(activity) && checker.dataSource != null) {
            try {
                checker.component.startUpdateFlowForResult(connectionStatus, checker.forceUpdateFlag, checker.activity, 63879);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
