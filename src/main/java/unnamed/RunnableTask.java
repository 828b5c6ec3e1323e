/*
 * A Runnable that passes the stored event to the Dispatcher2 owning the stored task, so handle
 * runs on whatever thread executes it.
 */
package unnamed;

public final class RunnableTask implements Runnable {
    public final Dispatcher2.Task task;
    public final EventInfo event;

    @Override
    public final void run() {
        Dispatcher2.Task task = this.task;
        EventInfo event = this.event;
        Dispatcher2 dispatcher = task.owner;
        int sdkInt = MathUtil.SDK_INT;
        dispatcher.handle(event);
    }

    public RunnableTask(Dispatcher2.Task task, EventInfo event) {
        this.task = task;
        this.event = event;
    }
}
