/*
 * Walks an array from index zero upward as a read-only iterator and refuses removal.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator<T> implements Iterator<T>, MappedMarker {
    public int index;

    public final T[] array;

    public ArrayIterator(T[] array) {
        t05.B(array, "array");
        this.array = array;
    }

    @Override 
    public boolean hasNext() {
        return index < array.length;
    }

    @Override 
    public T next() {
        // The index moves forward before the read. For a length-2 array at index 2, it becomes 3,
        // the read fails, and the catch steps it back to 2. This keeps hasNext false and turns the
        // failure into NoSuchElementException.
        try {
            T[] elements = array;
            int current = index;
            index = current + 1;
            return elements[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override 
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
