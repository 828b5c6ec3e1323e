/*
 * Loads a class by name, builds it through its no-argument constructor and checks it is a
 * LegacyGlideModule. Each failure surfaces as an unchecked exception: IllegalArgumentException
 * when the class cannot be found, RuntimeException for construction failures or a wrong type.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a {@link LegacyGlideModule} implementation from its class name via reflection.
 */
@Deprecated
public final class GlideModuleLoader {
  public static LegacyGlideModule load(String className) {
    Class<?> clazz;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }

    Object module;
    try {
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      throwInstantiationError(clazz, e);
      // Not reached, since throwInstantiationError always throws; the return ends the branch so
      // module is definitely assigned afterwards.
      return null;
    } catch (IllegalAccessException e) {
      throwInstantiationError(clazz, e);
      return null;
    } catch (NoSuchMethodException e) {
      throwInstantiationError(clazz, e);
      return null;
    } catch (InvocationTargetException e) {
      throwInstantiationError(clazz, e);
      return null;
    }

    // Catches a class that constructs fine but does not implement LegacyGlideModule.
    if (!(module instanceof LegacyGlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    return (LegacyGlideModule) module;
  }

  public static void throwInstantiationError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }
}
