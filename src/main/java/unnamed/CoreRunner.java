/*
 * Flushes the host's fragment manager by running its pending tasks each time run is called.
 */
package unnamed;

public class CoreRunner {

    public final BaseFragmentHost<?> host;

    public CoreRunner(BaseFragmentHost<?> host) {
        this.host = host;
    }

    public void run() {
        host.fragmentManager.executePendingTasks();
    }
}
