/*
 * Immutable, random-access list backed by an array plus a length, with static factories, a
 * builder, index-based views and a serialization proxy. Factories that get elements directly (of,
 * copyOf on plain collections, SerializedForm) pass them through ofNullChecked, and each length of
 * zero maps to the shared EmptyImmutableList.EMPTY. Views made by subList are SubList objects that
 * translate indexes into the enclosing list instead of copying. Every mutator throws
 * UnsupportedOperationException. Java serialization writes a SerializedForm in place of the list,
 * and readResolve turns it back into a list through the same null check.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
    /**
     * One shared iterator for every empty list, so listIterator on an empty list allocates
     * nothing.
     */
    public static final ImmutableListHolder<Object> EMPTY_ITR = new ListItr<>(EmptyImmutableList.EMPTY, 0);

    public static <E> ImmutableList<E> of(E e1, E e2, E e3, E e4, E e5) {
        return ofNullChecked(e1, e2, e3, e4, e5);
    }

    public static <E> ImmutableList<E> copyOf(Collection<? extends E> collection) {
        // An immutable input is reused as is unless it is a partial view; toArray then yields only
        // the view's elements, so the result does not keep the larger backing array.
        if (collection instanceof ImmutableCollection) {
            ImmutableList list = ((ImmutableCollection) collection).asList();
            return list.isPartialView() ? asImmutableList(list.toArray()) : list;
        }
        return ofNullChecked(collection.toArray());
    }

    public static <E> ImmutableList<E> asImmutableList(Object[] array) {
        return asImmutableListOfSize(array, array.length);
    }

    public static <E> ImmutableList<E> asImmutableListOfSize(Object[] array, int length) {
        // A zero length returns the shared empty singleton regardless of the array given;
        // otherwise the array is wrapped, not copied, so the caller must not write to it
        // afterwards.
        if (length == 0) {
            return (ImmutableList<E>) EmptyImmutableList.EMPTY;
        }
        return new EmptyImmutableList<>(array, length);
    }

    public static <E> ImmutableList<E> of(E e1) {
        return ofNullChecked(e1);
    }

    public static <E> ImmutableList<E> ofNullChecked(Object... array) {
        int length = array.length;
        // Rejects the first null element, reporting its index, before any list is built.
        for (int i = 0; i < length; i++) {
            Preconditions2.checkElementNotNull(array[i], i);
        }
        return asImmutableListOfSize(array, array.length);
    }

    /**
     * Direct deserialization is refused so every instance read from a stream comes from
     * SerializedForm.readResolve.
     */
    private void readObject(ObjectInputStream stream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public ImmutableListHolder<E> listIterator(int index) {
        // Index may equal size(), which starts the iterator past the last element.
        Preconditions2.checkPositionIndex(index, size());
        return isEmpty() ? (ImmutableListHolder<E>) EMPTY_ITR : new ListItr<>(this, index);
    }

    @Override
    public UnmodifiableIterator<E> unmodifiableIterator() {
        return listIterator();
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        Preconditions2.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // The full range returns this list, an empty range the singleton; only a proper slice
        // allocates a SubList.
        if (length == size()) {
            return this;
        }
        return length == 0 ? (ImmutableList<E>) EmptyImmutableList.EMPTY : new SubList(fromIndex, length);
    }

    @Override
    public ImmutableListHolder<E> listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final void add(int index, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(@NullableDecl Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public boolean equals(@NullableDecl Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List) object;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // With random access on both sides elements are compared by index; otherwise both
        // iterators are walked, and the other list must run out at the same time.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!Preconditions2.equal(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator<E> iterator = iterator();
        Iterator iterator2 = list.iterator();
        while (iterator.hasNext()) {
            if (!iterator2.hasNext() || !Preconditions2.equal(iterator.next(), iterator2.next())) {
                return false;
            }
        }
        return !iterator2.hasNext();
    }

    @Override
    public int hashCode() {
        int size = size();
        int hash = 1;
        // Same formula as List.hashCode, wrapping on int overflow; elements hashing to 5 and 7
        // give 1*31+5=36, then 36*31+7=1123. get(i) is dereferenced, so an element must be
        // non-null.
        for (int i = 0; i < size; i++) {
            // ~~ leaves the value unchanged
            hash = ~~((hash * 31) + get(i).hashCode());
        }
        return hash;
    }

    @Override
    public int indexOf(@NullableDecl Object object) {
        // A null argument returns -1 without scanning.
        if (object != null) {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public Iterator<E> iterator() {
        return listIterator();
    }

    @Override
    public int lastIndexOf(@NullableDecl Object object) {
        if (object != null) {
            for (int size = size() - 1; size >= 0; size--) {
                if (object.equals(get(size))) {
                    return size;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    @Deprecated
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int index, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object writeReplace() {
        return new SerializedForm(toArray());
    }

    @Override
    public final ImmutableList<E> asList() {
        return this;
    }

    public static final class ImmutableListBuilder<E> extends ArrayBasedBuilder<E> {
        public ImmutableListBuilder() {
            super(4);
        }

        /**
         * The built list shares contents; forceCopy makes the next add clone the array first so
         * the returned list never sees later additions.
         */
        public ImmutableList<E> build() {
            this.forceCopy = true;
            return ImmutableList.asImmutableListOfSize(this.contents, this.size);
        }

        public ImmutableListBuilder<E> add(E e) {
            Objects.requireNonNull(e);
            int minCapacity = this.size + 1;
            Object[] oldContents = this.contents;
            // Growing already produces a new array, so no extra clone is needed and forceCopy is
            // cleared.
            if (oldContents.length < minCapacity) {
                this.contents = Arrays.copyOf(oldContents, ImmutableCollection.Builder.expandCapacity(oldContents.length, minCapacity));
                this.forceCopy = false;
            } else if (this.forceCopy) {
                this.contents = (Object[]) oldContents.clone();
                this.forceCopy = false;
            }
            Object[] newContents = this.contents;
            int index = this.size;
            this.size = index + 1;
            newContents[index] = e;
            return this;
        }
    }

    public static class ListItr<E> extends ImmutableListHolder<E> {
        /**
         * Passes the size and start index to ImmutableListHolder and supplies element lookup by
         * index.
         */
        public final ImmutableList<E> list;

        public ListItr(ImmutableList<E> list, int index) {
            super(list.size(), index);
            this.list = list;
        }

        @Override
        public E get(int index) {
            return this.list.get(index);
        }
    }

    /**
     * Inner view whose offset is relative to the enclosing list and whose length is its own size.
     */
    public class SubList extends ImmutableList<E> {
        public final transient int length;
        public final transient int offset;

        public SubList(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }

        @Override
        public int getOffset() {
            return ImmutableList.this.getOffset() + this.offset;
        }

        @Override
        public Object[] getBackingArray() {
            return ImmutableList.this.getBackingArray();
        }

        /**
         * Returns the end position in the backing array: enclosing offset 0, offset 2 and length 6
         * give 8.
         */
        @Override
        public int getLength() {
            return ImmutableList.this.getOffset() + this.offset + this.length;
        }

        @Override
        public ImmutableList<E> subList(int fromIndex, int toIndex) {
            // Nested views resolve against the enclosing list, so they never chain: a view at
            // offset 2 asked for (1,3) returns enclosing.subList(3,5).
            Preconditions2.checkPositionIndexes(fromIndex, toIndex, this.length);
            ImmutableList<E> immutableList = ImmutableList.this;
            int start = this.offset;
            return immutableList.subList(fromIndex + start, toIndex + start);
        }

        @Override
        public E get(int index) {
            Preconditions2.checkElementIndex(index, this.length);
            return ImmutableList.this.get(index + this.offset);
        }

        @Override
        public Iterator iterator() {
            return listIterator();
        }

        @Override
        public int size() {
            return this.length;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }
    }

    public static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 0;
        public final Object[] elements;

        public SerializedForm(Object[] elements) {
            this.elements = elements;
        }

        public Object readResolve() {
            Object[] array = this.elements;
            ImmutableListHolder<Object> emptyIterator = ImmutableList.EMPTY_ITR;
            // An empty stream array yields the singleton; otherwise the array is cloned so the
            // list does not share it with the deserialized form, and null elements are rejected.
            return array.length == 0 ? EmptyImmutableList.EMPTY : ImmutableList.ofNullChecked((Object[]) array.clone());
        }
    }
}
