/*
 * Task listener that passes its stored intent to IntentCompletionHelper.complete when the task
 * finishes, whatever the outcome; the Task itself is never read.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class IntentLaunchListener implements OnCompleteListener {
    public final Intent intent;

    public IntentLaunchListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onComplete(Task task) {
        IntentCompletionHelper.complete(intent);
    }
}
