/*
 * Base for a task posted with a delay to a handler on the main looper; subclasses supply runTask.
 * schedule always cancels any pending post first, so an instance has at most one post outstanding.
 * All instances share one lazily built Handler, created under a class-level lock with a double
 * check. The field is volatile so the unlocked read sees a fully built handler.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzby;

public abstract class DelayedRunnable {
    public static volatile Handler handler;
    public final ServiceLocator2 serviceLocator;
    public final Runnable runnable;
    public volatile long scheduledTime;

    public DelayedRunnable(ServiceLocator2 serviceLocator) {
        Preconditions.checkNotNull(serviceLocator);
        this.serviceLocator = serviceLocator;
        this.runnable = new DelayedTaskRunnable(this, serviceLocator);
    }

    public abstract void runTask();

    public final void cancel() {
        // Zero means nothing is scheduled; schedule stores the clock time of the post here.
        scheduledTime = 0L;
        getHandler().removeCallbacks(this.runnable);
    }

    public final void schedule(long absoluteTime) {
        cancel();
        // A negative argument only cancels: for example, schedule(-1) removes a pending post and
        // posts nothing. The value is passed to postDelayed as a delay in milliseconds.
        if (absoluteTime >= 0L) {
            scheduledTime = serviceLocator.getClock().currentTimeMillis();
            // postDelayed returns false when the looper is exiting; the failure is reported
            // through the event manager, and scheduledTime keeps the attempt's time.
            if (!getHandler().postDelayed(this.runnable, absoluteTime)) {
                serviceLocator.getEventManager().zzd().zzb("Failed to schedule delayed post. time", absoluteTime);
            }
        }

    }

    public final Handler getHandler() {
        if (handler != null) {
            return handler;
        } else {
            synchronized (DelayedRunnable.class) {
                if (handler == null) {
                    handler = new zzby(serviceLocator.getContext().getMainLooper());
                }
                return handler;
            }
        }
    }
}
