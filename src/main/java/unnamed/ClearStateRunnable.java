/*
 * Resets the owner's current entry to count 0 and a null value, and only then moves the owner to
 * HolderState.CLEARED.
 */
package unnamed;

public final class ClearStateRunnable implements Runnable {
   public final StateHolder owner;

   @Override
   public final void run() {
      StateHolder holder = this.owner;
      holder.current.count = 0;
      holder.current.value = null;
      holder.setState(HolderState.CLEARED);
   }

   public ClearStateRunnable(StateHolder owner) {
      this.owner = owner;
   }
}
