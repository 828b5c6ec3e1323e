package unnamed;

/**
 * Interface for components that supply instances.
 */
public interface Supplier {
  /**
   * Returns an untyped Object, so callers must cast the result themselves.
   */
  Object get();
}
