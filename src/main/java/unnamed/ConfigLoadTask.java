/*
 * Runs one ConfigLoader.load with the path, context, cache loader and flags captured at
 * construction, packaged as a Callable that can be handed to an executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public class ConfigLoadTask implements Callable {
    public final Context context;
    public final CacheLoader config;
    public final String path;
    public final int flags;

    public ConfigLoadTask(String path, Context context, CacheLoader config, int flags) {
        this.path = path;
        this.context = context;
        this.config = config;
        this.flags = flags;
    }

    @Override
    public Object call() throws Exception {
        try {
            ConfigLoader.Result r = ConfigLoader.load(path, context, config, flags);
            return r;
        } catch (Throwable throwable) {
            return new ConfigLoader.Result(-3);
        }

    }
}
