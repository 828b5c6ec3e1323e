package securitylock.fingerlock.callback;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Ad hooks the fake lock-screen manager forwards from its own lifecycle and back key. Set through
 * AppLockManager.setAdFkLockScreenChange; may be absent.
 */
public interface AdFkLockLifecycle {
    void onActivityCreated(Activity activity, ViewGroup adContainer);

    void onActivityResume(Activity activity);

    /**
     * Returns true when the hook took the back press, so the screen does not close itself.
     */
    boolean onActivityBackPress(Activity activity);
}
