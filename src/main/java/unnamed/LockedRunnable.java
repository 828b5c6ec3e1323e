package unnamed;

/** A {@link Runnable} that runs the owner's pending work while holding the owner's lock. */
public final class LockedRunnable implements Runnable {
  public final LockedClientState owner;

  public LockedRunnable(LockedClientState owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Taken before the try, so unlock() runs only once lock() has succeeded.
    owner.lock.lock();
    try {
      LockedClientState.runPending(owner);
    } finally {
      // Released even when the pending work throws.
      owner.lock.unlock();
    }
  }
}
