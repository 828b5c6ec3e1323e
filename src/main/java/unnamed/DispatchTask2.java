/*
 * Runnable that delivers one load event. On run() it passes the EventDispatcher's windowIndex and
 * mediaPeriodId, together with the LoadInfo and LoadData given at construction, to onLoadEvent of
 * the LoadEventListener. All four fields are final, so the event is fixed once the task is built.
 */
package unnamed;

public final class DispatchTask2 implements Runnable {

    public final LoadEventListener.EventDispatcher entry;
    public final LoadEventListener owner;
    public final LoadInfo listener;
    public final LoadData options;

    public DispatchTask2(LoadEventListener.EventDispatcher entry, LoadEventListener owner, LoadInfo listener, LoadData options) {
        this.entry = entry;
        this.owner = owner;
        this.listener = listener;
        this.options = options;
    }

    @Override
    public final void run() {
        LoadEventListener.EventDispatcher entry = this.entry;
        LoadEventListener owner = this.owner;
        LoadInfo listener = this.listener;
        LoadData options = this.options;
        owner.onLoadEvent(entry.windowIndex, entry.mediaPeriodId, listener, options);
    }
}
