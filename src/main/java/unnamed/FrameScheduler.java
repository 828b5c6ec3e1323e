/*
 * Runs registered per-frame callbacks on a thread, driven by that thread's Choreographer.
 * getInstance returns one scheduler per thread. Dispatcher.dispatch walks the callbacks list,
 * skipping null slots and any callback whose scheduled time has not yet passed. When
 * needsCompaction is set, it then removes the null slots. While the list is non-empty, it posts
 * itself for the next frame through a ChoreographerFrameDriver, which is created lazily and routes
 * each Choreographer frame back into dispatch.
 */
package unnamed;

import android.os.SystemClock;
import android.view.Choreographer;

import java.util.ArrayList;

/**
 * Coordinated scheduling mechanism using {@link Choreographer} callbacks.
 */
public class FrameScheduler {

    /**
     * There is one scheduler per thread. Choreographer.getInstance, called by the driver, also
     * requires that thread to have a Looper.
     */
    public static final ThreadLocal<FrameScheduler> threadInstance = new ThreadLocal<>();

    public FrameDriver frameDriver;

    /**
     * Maps a callback to the uptime in milliseconds before which it must not run. Callbacks absent
     * from this map run on every frame.
     */
    public final ArrayMap2<FrameCallback, Long> scheduledTimes = new ArrayMap2<>();
    /**
     * Callbacks are kept in call order. Null entries mark removed slots and stay until compaction,
     * so indices do not shift while dispatch loops over the list.
     */
    public final ArrayList<FrameCallback> callbacks = new ArrayList<>();

    public final Dispatcher dispatcher = new Dispatcher();

    public long lastFrameTime = 0;

    /**
     * When true, dispatch removes the null slots after running the callbacks and then clears the
     * flag.
     */
    public boolean needsCompaction = false;

    public static FrameScheduler getInstance() {
        if (threadInstance.get() == null) {
            threadInstance.set(new FrameScheduler());
        }
        FrameScheduler frameScheduler = threadInstance.get();
        return frameScheduler;
    }

    public interface FrameCallback {
        /**
         * Called once per frame.
         *
         * @param timestamp The timestamp of this frame.
         * @return Whether to continue scheduling this callback.
         */
        boolean onFrame(long timestamp);
    }

    public abstract static class FrameDriver {
        public final Dispatcher dispatcher;

        public FrameDriver(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public static class ChoreographerFrameDriver extends FrameDriver {

        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerFrameDriver(FrameScheduler.Dispatcher dispatcher) {
            super(dispatcher);
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    ChoreographerFrameDriver.this.dispatcher.dispatch();
                }
            };
        }

    }

    /**
     * Controls the logic around dispatching frame events.
     */
    public class Dispatcher {

        public void dispatch() {
            FrameScheduler scheduler = FrameScheduler.this;
            final long frameTime;
            // Both times come from uptimeMillis. Callbacks receive this millisecond value, not the
            // Choreographer's frameTimeNanos.
            scheduler.lastFrameTime = frameTime = SystemClock.uptimeMillis();
            final long now = SystemClock.uptimeMillis();
            for (int i = 0; i < scheduler.callbacks.size(); i++) {
                FrameCallback callback = scheduler.callbacks.get(i);
                if (callback == null) {
                    continue;
                }
                boolean shouldCall;
                Long delayTime = scheduler.scheduledTimes.getOrDefault(callback, null);
                if (delayTime != null) {
                    // A delayed callback runs only once its scheduled time has passed.
                    shouldCall = (delayTime < now);
                    if (shouldCall) {
                        scheduler.scheduledTimes.remove(callback);
                    }
                } else {
                    shouldCall = true;
                }
                if (shouldCall) {
                    callback.onFrame(frameTime);
                }
            }
            if (scheduler.needsCompaction) {
                // Walking backwards keeps the indices still to be visited valid while elements are
                // removed.
                for (int i = scheduler.callbacks.size(); --i >= 0; ) {
                    if (scheduler.callbacks.get(i) == null) {
                        scheduler.callbacks.remove(i);
                    }
                }
                scheduler.needsCompaction = false;
            }
            // If there are still callbacks to run next frame, reschedule our listener.
            if (FrameScheduler.this.callbacks.size() > 0) {
                // The driver is created on first need, so a scheduler whose dispatch never
                // reschedules holds no Choreographer.
                if (FrameScheduler.this.frameDriver == null) {
                    FrameScheduler.this.frameDriver =
                            new ChoreographerFrameDriver(FrameScheduler.this.dispatcher);
                }

                ChoreographerFrameDriver frameDriver = ((ChoreographerFrameDriver) FrameScheduler.this.frameDriver);
                // A posted Choreographer callback fires once, so dispatch reposts every frame.
                // Once the list is empty nothing is posted and the frame loop stops.
                frameDriver.choreographer.postFrameCallback(frameDriver.frameCallback);
            }
        }
    }
}
