/*
 * Stateless component supplier shared through INSTANCE; get ignores the registry and always
 * returns DefaultExecutor.INSTANCE.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorFactory
implements ComponentSupplier {
    public static final ScheduledExecutorFactory INSTANCE = new ScheduledExecutorFactory();

    @Override
    public final Object get(ComponentRegistry componentRegistry) {
        LazyValue<ScheduledExecutorService> executors = ExecutorsRegistrar.Code;
        return DefaultExecutor.INSTANCE;
    }
}
