/*
 * Bidirectional iterator over a zzag list that keeps a cursor between elements: next reads at the
 * cursor and then advances, while previous steps back and then reads. The list size is captured
 * once at construction, and hasNext compares against that saved size even if the list later
 * changes.
 */
package unnamed;

import com.google.android.gms.internal.common.zzag;
import com.google.android.gms.internal.common.zzak;
import com.google.android.gms.internal.common.zzs;

import java.util.NoSuchElementException;

/**
 * List iterator that walks a {@link zzag} by index.
 */
  public final class IndexedListIterator extends zzak {
    public final zzag list;
    public final int size;
    public int position;

    public IndexedListIterator(zzag list, int position) {
      super();
      int i = list.size();
      size = i;
      // The position and the captured size are passed to zzs.zzb with the label index before the
      // position is stored.
      zzs.zzb(position, i, "index");
      this.position = position;
      this.list = list;
    }

    @Override public final boolean hasNext() {
      return position < size;
    }
    @Override public final boolean hasPrevious() {
      return position > 0;
    }

    @Override public final Object next() {
      if (!hasNext()) {
        throw new NoSuchElementException();
      }
      return list.get(position++);
    }

    @Override public final int nextIndex() {
      return position;
    }

    @Override public final Object previous() {
      if (!hasPrevious()) {
        throw new NoSuchElementException();
      }
      // Pre-decrement: with position 2, previous returns element 1 and leaves position at 1, so
      // previousIndex afterwards is 0.
      return list.get(--position);
    }

    @Override public final int previousIndex() {
      return position - 1;
    }

}
