/*
 * Holds one process-wide ComponentHolder, created when the class first loads.
 */
package unnamed;

public final class ServiceLocator
{
  public static final ComponentHolder INSTANCE = new ComponentHolder();
}
