/*
 * A dispatcher event that, when invoked, casts its argument to EventDispatcher and calls onEvent
 * on it. It also holds the listener info, job and scheduler info it was given.
 */
package unnamed;

public final class EventInvoker implements Dispatcher.Event {
    public final EventDispatcher.Info listener;
    public final JobInfo job;
    public final SchedulerInfo scheduler;

    public EventInvoker(EventDispatcher.Info listener, JobInfo job, SchedulerInfo scheduler) {
        this.listener = listener;
        this.job = job;
        this.scheduler = scheduler;
    }

    @Override
    public final void invoke(final Object o) {
        EventDispatcher dispatcher = (EventDispatcher) o;
        dispatcher.onEvent();
    }
}
