/*
 * Hooks for an activity's create, back press, resume and destroy; three of them pass the activity
 * and an int, and back press returns a boolean.
 */
package topapp.applockfinger.callback;

import android.app.Activity;
import android.view.ViewGroup;

public interface ActivityLifecycleCallback {
    void onActivityCreated(Activity activity, ViewGroup viewGroup, int i);

    boolean onActivityBackPress(Activity activity, int i);

    void onActivityDestroy();

    void onActivityResumed(Activity activity, int i);
}
