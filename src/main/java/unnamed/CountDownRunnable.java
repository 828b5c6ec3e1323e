/*
 * Wraps a task so that it runs only after a shared pending count on the callback has been released
 * down to zero. Decrement, check, flush and task all happen under the callback's lock, and task
 * failures are stored on the callback instead of propagating.
 */
package unnamed;

public final class CountDownRunnable implements Runnable {
    public final AsyncCodecCallback2 state;
    public final Runnable task;

    public CountDownRunnable(AsyncCodecCallback2 state, Runnable task) {
        this.state = state;
        this.task = task;
    }

    // Runs the task only when the last pending count has been released
    @Override
    public final void run() {
        AsyncCodecCallback2 callback = this.state;
        Runnable runnable = this.task;
        synchronized (callback.lock) {
            // Once end of stream is set, the count is left untouched and nothing runs.
            if (!callback.endOfStream) {
                long pendingCount = callback.pendingCount - 1;
                callback.pendingCount = pendingCount;
                if (pendingCount <= 0) {
                    // A negative count means more releases than were counted; that is recorded as
                    // an error and the task is skipped. Example: pendingCount 2, first run leaves
                    // 1 and does nothing, second reaches 0 and flushes then runs.
                    if (pendingCount < 0) {
                        callback.setIllegalStateException(new IllegalStateException());
                    } else {
                        callback.flush();
                        try {
                            runnable.run();
                        } catch (IllegalStateException e) {
                            callback.setIllegalStateException(e);
                        } catch (Exception e2) {
                            // Other exceptions are wrapped so the callback always receives an
                            // IllegalStateException.
                            callback.setIllegalStateException(new IllegalStateException(e2));
                        }
                    }
                }
            }
        }
    }
}
