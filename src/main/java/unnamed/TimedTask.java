/*
 * An abstract task carrying a mutable timestamp, an execute method and a typed Callback.
 */
package unnamed;

public abstract class TimedTask extends BaseTask {
    public long timestamp;

    public interface Callback<S extends TimedTask> {
        void call(final S task);
    }

    public abstract void execute();
}
