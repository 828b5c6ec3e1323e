package unnamed;

import java.util.HashSet;

import securitylock.fingerlock.ApplockStartActivity;

public class AppListCallback implements ResultObserver {
    public final ApplockStartActivity activity;

    public AppListCallback(ApplockStartActivity applockStartActivity) {
        this.activity = applockStartActivity;
    }

    @Override
    public void onSuccess(Object o) {
        HashSet strings = (HashSet) o;
        // Replaces the whole set. Start and error are ignored, so a failure leaves packageNames
        // unchanged.
        this.activity.packageNames = strings;
    }

    @Override
    public void onStart(WorkHandle handle) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
