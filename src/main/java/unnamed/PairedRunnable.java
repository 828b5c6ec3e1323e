/*
 * Runnable that passes the targets of two EffectsController operations, the enabled flag and the
 * ArrayMap to TransitionHelper.dispatchStartEnd, always with false as the last argument. The
 * AnimatorHost passed to the constructor is not stored.
 */
package unnamed;

public class PairedRunnable implements Runnable{
    public final EffectsController.Operation first;
    public final EffectsController.Operation second;
    public final boolean enabled;
    public final ArrayMap listener;

    public PairedRunnable(AnimatorHost host, EffectsController.Operation first, EffectsController.Operation second, boolean enabled, ArrayMap listener) {
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.listener = listener;
    }

    @Override
    public void run() {
        TransitionHelper.dispatchStartEnd(this.first.target, this.second.target, this.enabled, this.listener, false);
    }

}
