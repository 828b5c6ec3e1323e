/*
 * Runnable that defers one callback: when run, it casts the stored callback to FragmentManager$Z
 * and calls Code with the stored fragment and listener set, so a callback of another type throws
 * ClassCastException.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager$Z;

public class FragmentCallbackRunnable implements Runnable {
    public final BatchOperations.Callback callback;
    public final Fragment fragment;
    public final AnimatorListeners transitionArgs;

    public FragmentCallbackRunnable(BatchOperations.Callback callback, Fragment fragment, AnimatorListeners animatorListeners) {
        this.callback = callback;
        this.fragment = fragment;
        this.transitionArgs = animatorListeners;
    }

    @Override
    public void run() {
        ((FragmentManager$Z) callback).Code(fragment, transitionArgs);
    }

}
