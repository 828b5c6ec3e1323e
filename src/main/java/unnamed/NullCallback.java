/*
 * Callback implementation with no members beyond its constructor.
 */
package unnamed;

public final class NullCallback
    implements Callback {

  public NullCallback() {
    super();
  }
}
