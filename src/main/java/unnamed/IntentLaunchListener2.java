/*
 * Launches the stored intent through the stored launcher once the task completes, whether it
 * succeeded or failed, because onComplete never looks at the task.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class IntentLaunchListener2 implements OnCompleteListener {
    public final IntentLauncher launcher;
    public final Intent intent;

    @Override
    public final void onComplete(Task task) {
        this.launcher.launch(this.intent);
    }

    public IntentLaunchListener2(IntentLauncher launcher, Intent intent) {
        this.launcher = launcher;
        this.intent = intent;
    }
}
