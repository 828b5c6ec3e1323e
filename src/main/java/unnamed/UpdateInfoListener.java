package unnamed;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Hands the update info from Play (in-app updates) to a ForceUpdateChecker callback, such as the
 * about screen's AboutResultCallback.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final ForceUpdateChecker.StatusListener callback;

    public UpdateInfoListener(ForceUpdateChecker.StatusListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        callback.onStatusChanged(info);
    }
}
