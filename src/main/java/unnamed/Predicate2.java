package unnamed;

/** A predicate over a {@link Disposable}. */
public interface Predicate2 {
  /**
   * Single abstract method, so a lambda can implement it.
   */
  boolean test(Disposable disposable);
}
