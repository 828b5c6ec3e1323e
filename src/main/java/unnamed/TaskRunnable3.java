/*
 * Defers a task to its ExtractorHost: when run is called, it passes the task's first and second
 * values to execute.
 */
package unnamed;

public final class TaskRunnable3 implements Runnable
{
    public final ExtractorHost.Task task;
    public final ExtractorHost host;

    @Override
    public final void run()
    {
        ExtractorHost.Task pending = task;
        this.host.execute(pending.first, pending.second);
    }

    public TaskRunnable3(ExtractorHost.Task task, ExtractorHost host)
    {
        this.task = task;
        this.host = host;
    }
}
