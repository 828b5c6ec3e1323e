package unnamed;

import android.os.Process;

/***
 * Thread named "GmsDynamite" that runs at the lowest priority and waits on its own
 * monitor until it is interrupted.
 */
public final class DynamiteWaitThread extends Thread {

    public DynamiteWaitThread(ThreadGroup peer) {
        super(peer, "GmsDynamite");
    }

    @Override
    public final void run() {
        // 19 is the lowest Android thread priority.
        Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    // The loop absorbs spurious wakeups, so only an interrupt ends the thread.
                    wait();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
