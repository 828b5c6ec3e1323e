package unnamed;

import android.content.IntentSender;

import app.main.MainActivity;

import java.util.Objects;

public final class ResolutionListener implements ForceUpdateChecker.ResultCallback {

    public final MainActivity activity;
    public final ForceUpdateChecker checker;

    public ResolutionListener(MainActivity activity, ForceUpdateChecker checker) {
        this.activity = activity;
        this.checker = checker;
    }

    @Override
    public final void onResult(ConnectionStatus connectionStatus) {
        MainActivity activity = this.activity;
        ForceUpdateChecker checker = this.checker;
        // Fails fast if the activity is null.
        Objects.requireNonNull(activity);
        // Resolution starts only when the status code exceeds the activity's minimum version and
        // the checker has a data source. A send failure is only printed.
        if (connectionStatus.statusCode > Assertions.getMinimumVersion(activity) && checker.dataSource != null) {
            try {
                checker.component.startResolution(connectionStatus, checker.forceUpdateFlag, checker.requestCode, 63879);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
