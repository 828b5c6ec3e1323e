/*
 * A shared empty map built on ImmutableList.EMPTY with size 0.
 */
package unnamed;

/**
 * The empty map.
 *
 */
public class EmptyImmutableMap extends ImmutableMap<Object, Object> {
  public static final EmptyImmutableMap EMPTY = new EmptyImmutableMap();

  public EmptyImmutableMap() {
    super(ImmutableList.EMPTY, 0);
  }

  /**
   * Deserialization returns the shared EMPTY instance.
   */
  private Object readResolve() {
    return EMPTY; 
  }

  private static final long serialVersionUID = 0;
}
