/*
 * A process-wide static ServiceGraph reference, null until something assigns it.
 */
package unnamed;

public final class SharedState
{
  public static ServiceGraph graph;
}
