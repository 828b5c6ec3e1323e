/*
 * Shares one empty Iterator and one empty Iterable as raw-typed constants, both created when the
 * class loads.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator emptyIterator = new EmptyIteratorImpl();
    public static final Iterable emptyIterable = new EmptyIterableImpl();
}
