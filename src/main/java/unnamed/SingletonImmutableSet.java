/*
 * Immutable set holding exactly one element, with a hash code computed on first use and then
 * cached.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class SingletonImmutableSet<E>
        extends ImmutableSet<E> {
    public final transient E value;
    public transient int hash;

    public SingletonImmutableSet(final E value) {
        super();
        Objects.requireNonNull(value);
        this.value = value;
    }

    /**
     * This constructor skips the null check and accepts a precomputed hash, where 0 means not yet
     * computed.
     */
    public SingletonImmutableSet(final E value, final int hash) {
        super();
        this.value = value;
        this.hash = hash;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ImmutableList<E> asImmutableList() {
        return ImmutableList.of(this.value);
    }

    @Override
    public final UnmodifiableIterator<E> singletonIterator() {
        final E o = this.value;
        return new SingletonIterator(o);
    }

    @Override
    public final int copyIntoArray(final Object[] array, final int n) {
        // Writes the element at n and returns the next free index, e.g. n = 3 returns 4.
        array[n] = this.value;
        return n + 1;
    }

    @Override
    public final boolean isHashCodeCached() {
        // A stored 0 cannot be told apart from a hash that was never computed, so an element whose
        // hashCode is 0 is rehashed on every call.
        return this.hash != 0;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final boolean contains(final Object o) {
        return this.value.equals(o);
    }

    @Override
    public final int hashCode() {
        int hash = this.hash;
        if (hash == 0) {
            hash = this.value.hashCode();
            this.hash = hash;
        }
        return hash;
    }

    @Override
    public Iterator<E> iterator() {
        return this.singletonIterator();
    }

    @Override
    public String toString() {
        // Prints as the element's string inside square brackets.
        return TextBuilders.startingWith('[').append(this.value.toString()).append(']').toString();
    }

}
