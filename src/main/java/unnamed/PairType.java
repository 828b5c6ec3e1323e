/*
 * Declares an empty generic marker type parameterized by two types, F and S.
 */
package unnamed;

public interface PairType<F, S> {
}
