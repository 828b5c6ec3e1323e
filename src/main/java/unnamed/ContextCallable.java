/*
 * Packages a ConfigLoader.load call with its four arguments so it can run as a Callable. call()
 * passes the stored package name, context, loader and update frequency unchanged. It returns the
 * loader's result and lets any exception propagate to the caller.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public class ContextCallable implements Callable {
    public final String packageName;
    public final Context context;
    public final CacheLoader loader;
    public final int forceUpdateFrequency;

    public ContextCallable(final String packageName, final Context context, final CacheLoader loader, final int forceUpdateFrequency) {
        this.packageName = packageName;
        this.context = context;
        this.loader = loader;
        this.forceUpdateFrequency = forceUpdateFrequency;
    }

    @Override
    public Object call() throws Exception {
        return ConfigLoader.load(this.packageName, this.context, this.loader, this.forceUpdateFrequency);
    }
}
