/*
 * Single-method interface through which an implementer hands out its Lifecycle.
 */
package unnamed;

public interface LifecycleHolder {
   Lifecycle getLifecycle();
}
