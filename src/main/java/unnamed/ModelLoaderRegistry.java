/*
 * Keeps an ordered list of registrations, each a model class, a data class and a factory, and
 * builds data loaders from them. Every lookup runs under the instance lock and records in
 * exclusions the entries whose factory is running, so a factory that calls back into the registry
 * skips its own entry instead of recursing. Any throw clears that set. build merges several
 * matches into a CompositeLoader, returns a single match as is, and otherwise yields the empty
 * loader or throws.
 */
package unnamed;

import androidx.core.util.Pools;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ModelLoaderRegistry
{
    /**
     * build returns this when no entry was built but some matching entry was skipped as excluded;
     * it handles no model and its load returns null.
     */
    public static final DataLoader<Object, Object> EMPTY_LOADER;
    public static final DefaultFactory DEFAULT_FACTORY;
    public final DefaultFactory factory;
    public final List<Entry<?, ?>> entries;
    /**
     * Entries whose factory is running at the moment; Java locks are reentrant, so a factory on
     * the same thread may call back in and must skip these.
     */
    public final Set<Entry<?, ?>> exclusions;
    public final Pools.Pool<List<Throwable>> listPool;
    
    public ModelLoaderRegistry(final Pools.Pool<List<Throwable>> pool) {
        final DefaultFactory factory = ModelLoaderRegistry.DEFAULT_FACTORY;
        this.entries = new ArrayList<Entry<?, ?>>();
        this.exclusions = new HashSet<Entry<?, ?>>();
        this.listPool = pool;
        this.factory = factory;
    }
    
    /**
     * Matches on the model class alone and returns one loader per matching entry, in registration
     * order; entries already under construction are skipped silently.
     */
    public synchronized <Model> List<DataLoader<Model, ?>> getLoadersForModel(final Class<Model> modelClass) {
        try {
            final ArrayList list = new ArrayList();
            for (final Entry entry : this.entries) {
                if (!this.exclusions.contains(entry)) {
                    if (!entry.modelClass.isAssignableFrom(modelClass)) {
                        continue;
                    }
                    // The entry is marked before its factory runs and unmarked afterwards, so a
                    // nested lookup from inside the factory leaves this entry out.
                    this.exclusions.add(entry);
                    final DataLoader loader = entry.factory.build(this);
                    Objects.requireNonNull(loader, "Argument must not be null");
                    list.add(loader);
                    this.exclusions.remove(entry);
                }
            }
            return (List<DataLoader<Model, ?>>)list;
        }
        catch (Throwable e) {
            // Without clearing, an entry left marked by a failed factory would be skipped by every
            // later lookup.
            this.exclusions.clear();
            throw e;
        }
    }
    
    public synchronized <Model, Data> DataLoader<Model, Data> build(final Class<Model> modelClass, final Class<Data> dataClass) {
        try {
            final ArrayList list = new ArrayList();
            // Records that an entry was passed over because it was mid-build, which decides
            // between the empty loader and the exception when nothing matched.
            boolean skippedExcluded = false;
            for (final Entry<?, ?> next : this.entries) {
                if (this.exclusions.contains(next)) {
                    skippedExcluded = true;
                }
                else {
                    if (!next.matches(modelClass, dataClass)) {
                        continue;
                    }
                    this.exclusions.add(next);
                    list.add((DataLoader<Model, Data>)this.buildModelLoader(next));
                    this.exclusions.remove(next);
                }
            }
            // Example: two entries match (String, InputStream), so both loaders are combined into
            // one CompositeLoader that shares the throwable-list pool.
            if (list.size() > 1) {
                Objects.requireNonNull(this.factory);
                return new CompositeLoader<>(list, this.listPool);
            }
            if (list.size() == 1) {
                return (DataLoader<Model, Data>)list.get(0);
            }
            // A nested call that found only its caller's own entry gets the empty loader, so the
            // outer build can go on.
            if (skippedExcluded) {
                return (DataLoader<Model, Data>)ModelLoaderRegistry.EMPTY_LOADER;
            }
            throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
        }
        catch (Throwable e) {
            this.exclusions.clear();
            throw e;
        }
    }
    
    public final <Model, Data> DataLoader<Model, Data> buildModelLoader(final Entry<?, ?> entry) {
        final DataLoader build = entry.factory.build(this);
        Objects.requireNonNull(build, "Argument must not be null");
        return build;
    }
    
    /**
     * Collects the distinct data classes registered for any supertype of the model class, in
     * first-registration order.
     */
    public synchronized List<Class<?>> getDataClasses(final Class<?> modelClass) {
        final ArrayList list = new ArrayList();
        for (final Entry<?, ?> next : this.entries) {
            if (list.contains(next.dataClass)) {
                continue;
            }
            if (!next.modelClass.isAssignableFrom(modelClass)) {
                continue;
            }
            list.add(next.dataClass);
        }
        return list;
    }
    
    /**
     * Removes every entry matching both classes and returns their factories in the order the
     * entries were registered.
     */
    public synchronized <Model, Data> List<LoaderFactory<? extends Model, ? extends Data>> removeLoaders(final Class<Model> modelClass, final Class<Data> dataClass) {
        final ArrayList list = new ArrayList();
        final Iterator<Entry<?, ?>> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            final Entry<?, ?> entry = iterator.next();
            if (entry.matches(modelClass, dataClass)) {
                iterator.remove();
                list.add(entry.factory);
            }
        }
        return list;
    }
    
    public synchronized <Model, Data> void append(final Class<Model> modelClass, final Class<Data> dataClass, final LoaderFactory<? extends Model, ? extends Data> loaderFactory) {
        final Entry<Model, Data> entry = new Entry<>(modelClass, dataClass, loaderFactory);
        final List<Entry<?, ?>> entries = this.entries;
        // New entries go at the end, so earlier registrations come first in lookups and in a
        // composite loader.
        entries.add(entries.size(), entry);
    }
    
    static {
        DEFAULT_FACTORY = new DefaultFactory();
        EMPTY_LOADER = new EmptyModelLoader();
    }
    
    public static class DefaultFactory
    {
    }
    
    public static class Entry<Model, Data>
    {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final LoaderFactory<? extends Model, ? extends Data> factory;
        
        public Entry(final Class<Model> modelClass, final Class<Data> dataClass, final LoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
        
        /**
         * Example: an entry for (Object, InputStream) matches a request for (String, InputStream),
         * since Object is assignable from String, but an entry for (String, InputStream) does not
         * match a request for (Object, InputStream).
         */
        public boolean matches(final Class<?> modelClass, final Class<?> dataClass) {
            return this.modelClass.isAssignableFrom(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }
    }
    
    public static class EmptyModelLoader implements DataLoader<Object, Object>
    {
        @Override
        public DataLoader.Result<Object> load(final Object model, final int width, final int height, final DecodeOptions decodeOptions) {
            return null;
        }
        
        @Override
        public boolean handles(final Object model) {
            return false;
        }
    }
}
