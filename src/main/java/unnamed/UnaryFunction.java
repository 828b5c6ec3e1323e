/*
 * Function type that takes one argument of type P1 and returns an R through invoke.
 */
package unnamed;

/**
 * Unary function.
 */
public interface UnaryFunction<P1, R> extends BaseFunction<R> {
    R invoke(P1 p1);
}
