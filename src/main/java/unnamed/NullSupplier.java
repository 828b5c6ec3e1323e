/*
 * Singleton supplier whose get reads g54.I yet always returns null.
 */
package unnamed;

public final class NullSupplier implements pd4 {

  public static final NullSupplier INSTANCE = new NullSupplier();

  @Override
  public final Object get() {
    int i = g54.I;
    return null;
  }
}
