/*
 * Runnable that waits for the report data's monitor to be free and then passes that data to the
 * handle's listener.
 */
package unnamed;

import java.util.Objects;

public final class ReportTask implements Runnable {
    public final VideoReporter.Handle task;
    public final ReportData lock;

    @Override
    public final void run() {
        VideoReporter.Handle code = task;
        ReportData data = lock;
        Objects.requireNonNull(code);
        // Waits until no other thread holds the lock.
        synchronized (data) {}
        VideoReporter videoListener = code.listener;
        int constant = ReportFlags.flag;
        // Runs on whatever thread runs this task, not under the lock.
        videoListener.report(data);
    }

    public ReportTask(VideoReporter.Handle task, ReportData lock) {
        this.task = task;
        this.lock = lock;
    }
}
