package unnamed;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One tick of the RAM boost: hands the step its index (first plus the ticks counted so far) and
 * posts itself again after the interval for as long as the step asks for more.
 */
public class RepeatingTicker implements Runnable {
    public final KillStepCallback step;
    public final AtomicInteger counter;
    public final int first;
    public final Handler handler;
    public final long interval;

    public RepeatingTicker(KillStepCallback step, AtomicInteger counter, int first, Handler handler, long interval) {
        this.step = step;
        this.counter = counter;
        this.first = first;
        this.handler = handler;
        this.interval = interval;
    }

    @Override
    public void run() {
        if (step.onStep(first + counter.getAndIncrement())) {
            handler.postDelayed(this, interval);
        }
    }
}
