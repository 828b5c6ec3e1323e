package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    public static final String TAG;
    static {
        TAG=LogUtil.tagWithPrefix("ConstraintTracker");
    }
    public final Context appContext;
    public T currentValue;
    public final Object lock;
    public final Set<Callback3<T>> listeners;
    public final TaskRunner taskExecutor;

    /**
     * Start tracking the value.
     */
    public abstract void startTracking();

    /**
     * Get the current value.
     */
    public abstract T getValue();

    /**
     * Stop tracking the value.
     */
    public abstract void stopTracking();

    /**
     * Remove a listener, so it will no longer be notified of value changes.
     * Tracking stops once the last listener is removed.
     */
    public void removeListener(final Callback3<T> listener) {
        synchronized (this.lock) {
            // Tracking stops only when this call actually removed the listener and left the set
            // empty. Removing an unknown listener does nothing.
            if (this.listeners.remove(listener)&&this.listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    /**
     * Set a new value for this state and notify a snapshot of the listeners.
     */
    public void setState(final T t) {
        synchronized (this.lock){
            // The reference check comes before equals, so null to null and equal values send no
            // notification.
            if (this.currentValue!=t&&(this.currentValue==null||!this.currentValue.equals(t))) {
                this.currentValue=t;
                // The snapshot is taken under the lock, so the callback can iterate without
                // holding it while listeners change.
                final ArrayList arrayList=new ArrayList(this.listeners);
                ((DefaultTaskRunner)this.taskExecutor).callbackExecutor.execute(new Runnable(){
                    @Override
                    public void run() {
                        Iterator it=arrayList.iterator();
                        while(it.hasNext()) {
                            ((Callback3)it.next()).onChanged(ConstraintTracker.this.currentValue);
                        }
                    }
                });
            }
        }
    }


    public ConstraintTracker(final Context context, final TaskRunner taskExecutor) {
        this.lock=new Object();
        this.listeners=new LinkedHashSet<Callback3<T>>();
        // The application context is kept, not the context passed in.
        this.appContext=context.getApplicationContext();
        this.taskExecutor=taskExecutor;
    }
}
