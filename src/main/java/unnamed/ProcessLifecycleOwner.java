/*
 * Process-wide lifecycle source that turns per-activity start and resume counts into single
 * ON_START, ON_RESUME, ON_PAUSE and ON_STOP events on one shared registry. The first started or
 * resumed activity dispatches its event once, and delayedStopRunnable sends pause and stop only
 * when the counts have fallen to zero.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

public class ProcessLifecycleOwner implements LifecycleHolder {
    public static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();
    public Handler handler;

    public int startedCount = 0;
    public int resumedCount = 0;
    /**
     * Both flags start true so the first activity dispatches START and RESUME.
     */
    public boolean pauseSent = true;
    public boolean stopSent = true;

    public final LifecycleEventRegistry registry = new LifecycleEventRegistry(this);

    public static class ActivityCallbackRegistrar {
        public static void register(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
            activity.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    public void activityResumed() {
        ++resumedCount;
        if (resumedCount == 1) {
            if (pauseSent) {
                registry.handleEvent(AppLifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                // A resume before pause was sent cancels the pending runnable, so handler must be
                // set by then.
                handler.removeCallbacks(delayedStopRunnable);
            }
        }
    }

    public void activityStarted() {
        ++startedCount;
        if (startedCount == 1 && stopSent) {
            registry.handleEvent(AppLifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    @Override
    public AppLifecycle getLifecycle() {
        return this.registry;
    }

    public Runnable delayedStopRunnable = new Runnable() {
        @Override
        public void run() {
            // Each event is re-checked against the counts at run time, since activities may have
            // returned during the delay.
            if (resumedCount == 0) {
                pauseSent = true;
                registry.handleEvent(AppLifecycle.Event.ON_PAUSE);
            }
            // Stop is sent only after pause, keeping the event order.
            if (startedCount == 0 && pauseSent) {
                registry.handleEvent(AppLifecycle.Event.ON_STOP);
                stopSent = true;
            }
        }
    };

    public LifecycleReportFragment.InitListener initializationListener = new LifecycleReportFragment.InitListener() {

    };
}
