/*
 * Runnable that hands a finished LottieTask's result to its listeners: the value goes to each
 * success listener, or the exception to each failure listener. It does nothing if the task has no
 * result yet.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class LottieTaskNotifier implements Runnable  {
    public final LottieTask task;

    public LottieTaskNotifier(LottieTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.result == null) {
            return;
        }

        LottieResult result = task.result;
        Object value = result.value;
        if (value != null) {
            LottieTask lottieTask = task;
            synchronized (lottieTask) {
                // Iterating over a copy keeps the loop unaffected if a listener adds or removes
                // listeners. The task's lock is held while the listeners run.
                for (Iterator iterator = new ArrayList<>(lottieTask.successListeners).iterator(); iterator.hasNext();) {
                    ResultConsumer consumer = (ResultConsumer) iterator.next();
                    consumer.onResult(value);
                }
            }
        } else {
            LottieTask lottieTask = task;
            Throwable exception = result.exception;
            synchronized (lottieTask) {
                ArrayList<ResultConsumer> consumers = new ArrayList<>(lottieTask.failureListeners);
                // With no failure listener registered, the error is only logged once through
                // LottieLog and goes nowhere else.
                if (consumers.isEmpty()) {
                    LottieLog.warnOnce("Lottie encountered an error but no failure listener was added:", exception);
                    return;
                }

                for (ResultConsumer consumer : consumers) {
                    consumer.onResult(exception);
                }
            }
        }
    }

}
