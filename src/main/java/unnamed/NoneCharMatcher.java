/*
 * Abstract CharMatcher whose toString always returns "CharMatcher.none()".
 */
package unnamed;

public abstract class NoneCharMatcher extends CharMatcher {
  public final String description;

  public NoneCharMatcher() {
    description = "CharMatcher.none()";
  }

  public final String toString() {
    return description;
  }
}
