/*
 * Static helpers that pass up-navigation calls straight to the matching Activity methods: getting
 * the parent intent, asking whether the task should be recreated, and navigating up to an intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class NavUtils
{
    public static Intent getParentActivityIntent(final Activity activity) {
        return activity.getParentActivityIntent();
    }
    
    public static boolean shouldUpRecreateTask(final Activity activity, final Intent intent) {
        return activity.shouldUpRecreateTask(intent);
    }
    
    public static boolean navigateUpTo(final Activity activity, final Intent intent) {
        return activity.navigateUpTo(intent);
    }
}
