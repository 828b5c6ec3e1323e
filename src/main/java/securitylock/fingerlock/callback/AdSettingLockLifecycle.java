package securitylock.fingerlock.callback;

import android.app.Activity;

/**
 * Ad hooks of the password screens. Set through AppLockManager.setAdSettingLockLifecycle; may be
 * absent.
 */
public interface AdSettingLockLifecycle {
    /**
     * Returns true when the hook handles the resume itself.
     */
    boolean onActivityResume(Activity activity);

    /**
     * Returns true when the hook takes over the step to the next screen.
     */
    boolean onNextAction(Activity activity);
}
