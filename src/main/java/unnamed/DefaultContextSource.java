/*
 * Singleton whose C returns the shared yy4.V context on every call.
 */
package unnamed;

public final class DefaultContextSource implements u35 {

  public static final DefaultContextSource INSTANCE = new DefaultContextSource();

  @Override
  public wy4 C() {
    return yy4.V;
  }
}
