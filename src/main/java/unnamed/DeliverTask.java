/*
 * Runnable that builds an event from the newest entry in a collector's queue and dispatches it.
 * When run, it takes the last queued entry, or null if the queue is empty, and lets the collector
 * create an event from it. It then wraps the event with the stored priority, time and delay,
 * records it in the collector's last-events map and has the dispatcher queue and flush it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class DeliverTask implements Runnable {
    /**
     * Its listener must be a Collector, or run fails with a ClassCastException.
     */
    public final EventSource.Listener.ListenerList.Entry owner;
    public final int priority;
    public final long timeMs;
    public final long delayMs;

    @Override
    public final void run() {
        EventSource.Listener.ListenerList.Entry holder = owner;
        int prio = priority;
        long time = timeMs;
        long delay = delayMs;
        Collector session = (Collector) holder.listener;
        Collector.PeriodQueue events = session.queue;
        FormEvent.Entry lastEvent;
        // Use the last queued entry, or null when the queue is empty.
        if (events.periods.isEmpty()) {
            lastEvent = null;
        } else {
            ImmutableList<FormEvent.Entry> list = events.periods;
            Object o;
            // A List gives direct access to its last element; any other iterable is walked to its
            // end, which costs linear time.
            if (list instanceof List) {
                if (list.isEmpty()) {
                    // Reached only if the list is found empty here after the earlier emptiness
                    // check passed.
                    throw new NoSuchElementException();
                }
                o = list.get(list.size() - 1);
            } else {
                Iterator<FormEvent.Entry> iterator = list.iterator();
                do {
                    o = iterator.next();
                } while (iterator.hasNext());
            }
            lastEvent = (FormEvent.Entry) o;
        }
        EventDispatcher.Event eventCode;
        EventDispatcher.Event eventCodeCopy = eventCode = session.createEvent(lastEvent);
        EventDelivery delivery = new EventDelivery(eventCode, prio, time, delay);
        // 1006 is the flag under which the event is stored and queued.
        session.lastEvents.put(1006, eventCodeCopy);
        Dispatcher dispatcher = session.dispatcher;
        dispatcher.queue(1006, delivery);
        dispatcher.flush();
    }

    public DeliverTask(EventSource.Listener.ListenerList.Entry owner, int priority, long timeMs, long delayMs) {
        this.owner = owner;
        this.priority = priority;
        this.timeMs = timeMs;
        this.delayMs = delayMs;
    }
}
