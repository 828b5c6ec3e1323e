/*
 * Helpers for an AtomicReference slot holding a Disposable, where the DISPOSED constant marks the
 * slot as permanently disposed. dispose seals the slot, replace swaps in a new value without
 * disposing the old one, and setOnce fills an empty slot exactly once.
 */
package unnamed;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public enum DisposableHelper
  implements Disposable {

  DISPOSED;

  @Override
  public void dispose() {}

  /**
   * Returns true only for the caller whose swap replaced a non-DISPOSED value, even when that
   * value was null.
   */
  public static boolean dispose(final AtomicReference<Disposable> disposable) {

    // The plain read skips the write when the slot is already sealed.
    final Object o = disposable.get();
    boolean disposed = false;
    if (o != DisposableHelper.DISPOSED) {
      // getAndSet lets only one of several racing callers see the old value and dispose it.
      final Disposable d = disposable.getAndSet(DisposableHelper.DISPOSED);
      if (d != DisposableHelper.DISPOSED) {
        disposed = true;

        if (d != null) {
          d.dispose();
        }

      }
    }

    return disposed;

  }

  /**
   * Loops until the compare-and-set wins; once the slot is DISPOSED the incoming value is disposed
   * and false is returned. The old value is never disposed here.
   */
  public static boolean replace(final AtomicReference<Disposable> disposable, final Disposable d) {

    while (true) {
      final Disposable old = disposable.get();
      if (old == DisposableHelper.DISPOSED) {
        if (d != null) {
          d.dispose();
        }

        return false;

      }

      if (disposable.compareAndSet(old, d)) {
        break;
      }
    }

    return true;

  }

  /**
   * Succeeds only when the slot is null. Example: slot holds A, setOnce(B) disposes B, reports a
   * ProtocolViolationException and returns false; if the slot was DISPOSED, B is disposed
   * silently.
   */
  public static boolean setOnce(final AtomicReference<Disposable> disposable, final Disposable d) {

    Objects.requireNonNull(d, "d is null");

    if (!disposable.compareAndSet(null, d)) {
      d.dispose();

      if (disposable.get() != DisposableHelper.DISPOSED) {
        AppUtils.reportUndeliverable(new ProtocolViolationException("Disposable already set!"));
      }

      return false;

    }

    return true;

  }
}
