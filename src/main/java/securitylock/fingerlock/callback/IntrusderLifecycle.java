package securitylock.fingerlock.callback;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Callbacks the intruder screens forward from their own lifecycle and back key; the int tells the
 * screen apart. Set through AppLockManager.setIntrusderListener; may be absent.
 */
public interface IntrusderLifecycle {
    void onActivityCreated(Activity activity, ViewGroup adContainer, int screen);

    /**
     * Returns true when the hook took the back press.
     */
    boolean onActivityBackPress(Activity activity, int screen);

    void onActivityDestroy();

    void onActivityResumed(Activity activity, int screen);
}
