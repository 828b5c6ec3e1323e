package unnamed;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * On resume: an update flow that was started and left (the app went to the background) is shown
 * again, with the same update type and request code (63879) as when it started.
 */
public final class ResumeUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final ForceUpdateChecker checker;

    public ResumeUpdateListener(ForceUpdateChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                checker.component.startUpdateFlowForResult(info, checker.forceUpdateFlag, checker.activity, 63879);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
