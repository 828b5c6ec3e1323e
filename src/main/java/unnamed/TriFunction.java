/*
 * A three-argument function type returning R; it adds no methods to BaseFunction.
 */
package unnamed;

public interface TriFunction<P1, P2, P3, R> extends BaseFunction<R> {
}
