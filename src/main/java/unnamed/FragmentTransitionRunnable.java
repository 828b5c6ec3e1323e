/*
 * Captures a fragment transition's state so that, when run, it calls the shared-element start/end
 * callbacks and then asks the transition implementation for the entering view's bounds using
 * epicenter.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

public class FragmentTransitionRunnable implements Runnable {
    public final Fragment enterFragment;
    public final Fragment exitFragment;
    public final boolean isPop;
    public final FragmentTransitionImpl transitionImpl;
    public final View enteringView;
    public final Rect epicenter;
    public final ArrayMap sharedElementNames;

    public FragmentTransitionRunnable(Fragment enterFragment, Fragment exitFragment, boolean isPop, ArrayMap sharedElementNames, View enteringView, FragmentTransitionImpl transitionImpl, Rect epicenter) {
        this.enterFragment = enterFragment;
        this.exitFragment = exitFragment;
        this.isPop = isPop;
        this.sharedElementNames = sharedElementNames;
        this.enteringView = enteringView;
        this.transitionImpl = transitionImpl;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        // The callbacks run before the bounds lookup, with false passed as the final argument.
        BatchOperations.callSharedElementStartEnd(enterFragment, exitFragment, isPop, sharedElementNames, false);
        // With no entering view, getViewBounds is skipped and epicenter is not passed on.
        if (enteringView != null) {
            transitionImpl.getViewBounds(enteringView, epicenter);
        }
    }
}
