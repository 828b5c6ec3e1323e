/*
 * Runnable that hands an intent to the launcher for processing and then completes the task source
 * with a null result.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentDispatchTask implements Runnable {
    public final IntentLauncher launcher;
    public final Intent intent;
    public final TaskCompletionSource completionSource;

    public IntentDispatchTask(IntentLauncher intentLauncher, Intent intent, TaskCompletionSource taskCompletionSource) {
        this.launcher = intentLauncher;
        this.intent = intent;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        IntentLauncher intentLauncher = this.launcher;
        Intent intent = this.intent;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        try {
            intentLauncher.processIntent(intent);
        } finally {
            taskCompletionSource.setResult((Object) null);
        }
    }
}
