/*
 * An iterable of elements that can also return the iterable at a given index.
 */
package unnamed;

public interface IndexedList<T> extends ElementIterable<T> {
    ElementIterable<T> getAt(int index);
}
