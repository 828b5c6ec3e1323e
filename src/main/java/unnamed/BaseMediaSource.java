/*
 * Reference-counts the listeners of a media source: prepareSource appends a listener and, on the
 * first call only, fixes the looper and runs prepareSourceInternal, while release drops one and
 * runs releaseSourceInternal once none remain. A separate set of enabled listeners drives
 * enableInternal on its first member and disableInternal when it empties. refreshSourceInfo caches
 * the timeline and pushes it to every listener, and later preparers get the cached copy at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

/**
 * Base {@link FormEvent} implementation that keeps a list of {@link FormEvent.Listener listeners} and dispatches
 * events to registered event listeners.
 */
public abstract class BaseMediaSource implements FormEvent {

    /**
     * As a list it keeps duplicates, and release removes only the first occurrence of a listener.
     */
    public final ArrayList<FormEvent.Listener> callbacks;
    /**
     * As a set, enabling the same listener twice counts once.
     */
    public final HashSet<FormEvent.Listener> enabledCallers;
    public final MediaSourceEventListener.EventDispatcher eventDispatcher;
    public final AdOwner.DrmEventDispatcher drmEventDispatcher;

    /**
     * Stays null until refreshSourceInfo runs, and is reset when the last listener releases.
     */
    public Timeline timeline;
    /**
     * A null looper means the source is not prepared.
     */
    public Looper looper;

    public BaseMediaSource() {
        callbacks = new ArrayList<>(1);
        enabledCallers = new HashSet<>(1);
        eventDispatcher = new MediaSourceEventListener.EventDispatcher();
        drmEventDispatcher = new AdOwner.DrmEventDispatcher();
    }


    // FormEvent methods
    @Override
    public final void release(Listener listener) {
        callbacks.remove(listener);
        // Resetting looper and timeline lets a later prepareSource start over through
        // prepareSourceInternal.
        if (callbacks.isEmpty()) {
            timeline = null;
            looper = null;
            enabledCallers.clear();
            releaseSourceInternal();
        } else {
            // If other listeners remain, this one is only disabled, which still calls
            // disableInternal when it was the last enabled listener.
            disable(listener);
        }
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener listener) {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        Iterator<MediaSourceEventListener.EventDispatcher.ListenerHolder> it = eventDispatcher.listeners.iterator();
        while (it.hasNext()) {
            MediaSourceEventListener.EventDispatcher.ListenerHolder next = it.next();
            if (next.listener == listener) {
                eventDispatcher.listeners.remove(next);
            }
        }
    }

    @Override
    public final void addEventListener(Handler handler, MediaSourceEventListener listener) {
        MediaSourceEventListener.EventDispatcher eventDispatcher = this.eventDispatcher;
        Objects.requireNonNull(eventDispatcher);
        eventDispatcher.listeners.add(new MediaSourceEventListener.EventDispatcher.ListenerHolder(handler, listener));
    }

    @Override
    public boolean isSupported() {
        return StubHelper.isSupported(this);
    }

    @Override
    public Timeline getTimeline() {
        return StubHelper.getTimeline(this);
    }

    @Override
    public final void prepareSource(Listener listener, TransferListener mediaTransferListener) {
        Looper myLooper = Looper.myLooper();
        Looper looper = this.looper;
        // Every prepare after the first must come on the first caller's looper.
        Assertions.checkArgument(looper == null || looper == myLooper);
        Timeline timeline = this.timeline;
        callbacks.add(listener);
        // The first preparer goes into the set directly, so enableInternal is not called for it.
        if (this.looper == null) {
            this.looper = myLooper;
            enabledCallers.add(listener);
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            enable(listener);
            listener.onSourceInfoRefreshed(this, timeline);
        }
    }


    @Override
    public final void enable(Listener listener) {
        Objects.requireNonNull(this.looper);
        boolean isEmpty = enabledCallers.isEmpty();
        enabledCallers.add(listener);
        // enableInternal runs only on the empty-to-non-empty step: enabling A and then B calls it
        // once.
        if (isEmpty) {
            enableInternal();
        }
    }

    @Override
    public final void disable(Listener listener) {
        // isEmpty is true when the set had members before the removal, so disable(A) on {A} calls
        // disableInternal, while a second disable(A) does nothing.
        boolean isEmpty = !enabledCallers.isEmpty();
        enabledCallers.remove(listener);
        if (isEmpty && enabledCallers.isEmpty()) {
            disableInternal();
        }
    }

    @Override
    public final void addDrmEventListener(Handler handler, AdOwner drmSessionEventListener) {
        AdOwner.DrmEventDispatcher drmEventDispatcher = this.drmEventDispatcher;
        Objects.requireNonNull(drmEventDispatcher);
        drmEventDispatcher.listeners.add(new AdOwner.DrmEventDispatcher.ListenerHolder(handler, drmSessionEventListener));
    }
    // FormEvent methods end


    public abstract void prepareSourceInternal(TransferListener mediaTransferListener);

    public void enableInternal() {
    }

    public void disableInternal() {
    }

    public abstract void releaseSourceInternal();

    /**
     * Stores the updated timeline and notifies all listeners of it.
     */
    public final void refreshSourceInfo(Timeline timeline) {
        // The timeline is stored before notifying so that prepareSource can replay it to listeners
        // that arrive later.
        this.timeline = timeline;
        Iterator<FormEvent.Listener> it = callbacks.iterator();
        while (it.hasNext()) {
            it.next().onSourceInfoRefreshed(this, timeline);
        }
    }

}
