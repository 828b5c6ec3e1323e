/*
 * Creates two shared executors once, at class initialization, and exposes them as static
 * constants.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder3 {
    public static final Executor firstExecutor;
    public static final Executor secondExecutor;

    static {
        firstExecutor = new InstanceExecutor();
        secondExecutor = new DirectExecutor();
    }
}
