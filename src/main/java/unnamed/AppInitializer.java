/*
 * Runs startup components named in a metadata bundle, creating each one once, dependencies first,
 * and caching what it creates. getInstance returns one shared instance per process, built under a
 * static lock. discoverComponents collects every bundle key whose value equals the startup marker
 * string and whose class implements ComponentInitializer, then passes each to initializeComponent.
 * That method creates a component's dependencies before the component itself. It uses a set of
 * classes still being built along the current chain to detect cycles, and it stores every result
 * in initializedComponents so later requests return the cached value.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile makes the double-checked locking in getInstance see a fully constructed instance
     * written by another thread.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    public final Map<Class<?>, Object> initializedComponents;
    public final Set<Class<? extends ComponentInitializer<?>>> discoveredComponents;

    /**
     * Only the first call's context is used; contexts passed to later calls are ignored once the
     * instance exists.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    public AppInitializer(Context context) {
        // Keeps the application context rather than the given one, so the shared instance does not
        // hold on to a shorter-lived context such as an activity.
        this.appContext = context.getApplicationContext();
        this.discoveredComponents = new HashSet();
        this.initializedComponents = new HashMap();
    }

    // Registers every metadata key whose value is the startup marker and initializes the discovered components
    public void discoverComponents(Bundle bundle) {
        String startupValue = appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                Set initializing = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while(iterator.hasNext()) {
                    String key = (String)iterator.next();
                    // getString with a null default yields null for missing or non-string values,
                    // so such keys never match the marker.
                    if (startupValue.equals(bundle.getString(key, (String)null))) {
                        Class component = Class.forName(key);
                        // Classes that do not implement ComponentInitializer are skipped silently,
                        // while a key that names no loadable class ends discovery with a
                        // StartupException.
                        if (ComponentInitializer.class.isAssignableFrom(component)) {
                            this.discoveredComponents.add(component);
                        }
                    }
                }

                // Components already created through another component's dependencies are not
                // rebuilt here, because initializeComponent returns their cached value.
                iterator = this.discoveredComponents.iterator();
                while(iterator.hasNext()) {
                    Class component = (Class)iterator.next();
                    initializeComponent(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * The set holds the classes whose initialization has started but not finished on the current
     * call chain; callers start it empty.
     */
    public final <T> T initializeComponent(Class<? extends ComponentInitializer<?>> cls, Set<Class<?>> set) {
        boolean tracing = Assertions.isTraceEnabled();
        if (tracing) {
            Trace.beginSection(cls.getSimpleName());
        }

        Object obj;
        try {
            // A class already in the set is an ancestor on the current chain, so it is a cycle.
            // For example, if A depends on B and B depends on A, the calls add A, then B, then
            // meet A again and throw. When this happens inside a dependency call, the catch below
            // wraps the exception in a StartupException.
            if (!set.contains(cls)) {
                resolved: {
                    if (this.initializedComponents.containsKey(cls)) {
                        obj = this.initializedComponents.get(cls);
                        break resolved;
                    }

                    // The class is marked before its dependencies run, which is what lets a cyclic
                    // dependency find it in the set.
                    set.add(cls);

                    try {
                        ComponentInitializer initializer = (ComponentInitializer)cls.getDeclaredConstructor().newInstance();
                        List dependencies = initializer.dependencies();
                        if (!dependencies.isEmpty()) {
                            Iterator iterator = dependencies.iterator();
                            while(iterator.hasNext()) {
                                Class component = (Class)iterator.next();
                                if (!this.initializedComponents.containsKey(component)) {
                                    initializeComponent(component, set);
                                }
                            }
                        }

                        obj = initializer.create(this.appContext);
                        // Removing the class from the in-progress set before caching keeps the set
                        // limited to the current chain.
                        set.remove(cls);
                        this.initializedComponents.put(cls, obj);
                        return (T) obj;
                    } catch (Throwable e) {
                        // Any failure, including reflection errors, a missing no-argument
                        // constructor or a nested cycle or StartupException, is wrapped in a new
                        // StartupException.
                        throw new StartupException(e);
                    }
                }

                return (T) obj;
            }

            String message = String.format("Cannot initialize %s. Cycle detected.", cls.getName());
            throw new IllegalStateException(message);
        } finally {
            Trace.endSection();
        }

    }
}
