/*
 * Enum singleton iterator with no elements: hasNext is always false, next always throws
 * NoSuchElementException, and remove hands false and an error message to zzfoq.zzi.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfoq;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Singleton iterator that does not contain any elements.
 */
public enum EmptyIterator implements Iterator<Object> {
  INSTANCE;

  public final boolean hasNext() {
    return false;
  }

  public final Object next() {
    throw new NoSuchElementException();
  }

  public final void remove() {
    zzfoq.zzi(false, "no calls to next() since the last call to remove()");
  }
}
