/*
 * Creates a ModelLoaderRegistry from the given pool of exception lists, plus an empty Entries
 * table mapping each model class to a list of loader factories; both are exposed as public final
 * fields.
 */
package unnamed;

import androidx.core.util.Pools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Holds the model loader registry and loader factories keyed by model class. */
public class GlideRegistry {

  /**
   * Despite its name this holds the Entries table; the ModelLoaderRegistry is in registry.
   */
  public final Entries modelLoaderRegistry;
  public final ModelLoaderRegistry registry;

  public GlideRegistry(Pools.Pool<List<Throwable>> exceptionListPool) {
    ModelLoaderRegistry loaderRegistry = new ModelLoaderRegistry(exceptionListPool);
    modelLoaderRegistry = new Entries();
    registry = loaderRegistry;
  }

  public static class Entries {
    /**
     * HashMap keeps one Factories holder per model class; a second put for the same class replaces
     * the first.
     */
    public final Map<Class<?>, Factories<?>> map = new HashMap<>();

    public static class Factories<Model> {
      public final List<LoaderFactory<Model, ?>> factories;

      public Factories(List<LoaderFactory<Model, ?>> list) {
        factories = list;
      }
    }
  }
}
