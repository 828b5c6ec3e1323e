/*
 * Resolves fragment class names to Class objects through a static cache keyed first by class
 * loader and then by name, so repeated lookups skip Class.forName. getFragmentClass wraps
 * loadFragmentClass and turns lookup or cast failures into Fragment.InstantiationException, with a
 * hint about which cause applies.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class FragmentFactory {


    // Loaded classes per class loader, keyed by class name.
    public static final ArrayMap<ClassLoader, ArrayMap<String, Class<?>>>
            sClassMap =
            new ArrayMap<>();

    public Fragment instantiate(ClassLoader classLoader,
                                String className) {
        throw null;
    }

    public static Class<? extends Fragment> getFragmentClass(ClassLoader classLoader, String className) {
        try {
            return (Class<? extends Fragment>) loadFragmentClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className
                    + ": make sure class name exists", e);
        } catch (ClassCastException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className
                    + ": make sure class is a valid subclass of Fragment", e);
        }
    }

    /**
     * Only successful lookups are cached: a ClassNotFoundException leaves the per-loader map in
     * place but adds no entry, so the next call for that name tries Class.forName again.
     */
    public static Class<?> loadFragmentClass(ClassLoader classLoader,
                                             String className) throws ClassNotFoundException {
        ArrayMap<String, Class<?>> classMap = sClassMap.getOrDefault(classLoader, null);
        if (classMap == null) {
            classMap = new ArrayMap<>();
            sClassMap.put(classLoader, classMap);
        }
        Class<?> clazz = classMap.getOrDefault(className, null);
        if (clazz == null) {
            // Class not found in the cache, see if it's real, and try to add it
            clazz = Class.forName(className, false, classLoader);
            classMap.put(className, clazz);
        }
        return clazz;
    }
}
