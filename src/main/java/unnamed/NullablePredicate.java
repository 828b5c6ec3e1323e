/*
 * Declares a one-method test whose input may be null.
 */
package unnamed;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface NullablePredicate<T> {
    boolean apply(@NullableDecl T input);
}
