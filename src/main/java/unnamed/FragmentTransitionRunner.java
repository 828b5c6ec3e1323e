package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Deferred step of a fragment transition. It collects the entering shared elements, notifies the
 * fragments, then sets transition targets and the epicenter.
 */
public class FragmentTransitionRunner implements Runnable {
    public final FragmentTransitionImpl transitionImpl;
    public final ArrayMap<String, View> sharedElements;
    public final FragmentTransition.FragmentContainerTransition callback;
    public final ArrayList sharedViews;
    public final View enteringView;
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final ArrayList transitioningViews;
    public final Object transition;
    public final Object transitionState;
    public final Rect epicenter;

    public FragmentTransitionRunner(FragmentTransitionImpl impl, ArrayMap<String, View> namedViews,
                                Object overallTransition, FragmentTransition.FragmentContainerTransition callback, ArrayList sharedElementsIn,
                                View nonExistentView, Fragment inFragment, Fragment outFragment,
                                boolean isPop, ArrayList transitioningViews, Object inTransition,
                                Rect epicenter) {
        this.transitionImpl = impl;
        this.sharedElements = namedViews;
        this.transition = overallTransition;
        this.callback = callback;
        this.sharedViews = sharedElementsIn;
        this.enteringView = nonExistentView;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.transitioningViews = transitioningViews;
        this.transitionState = inTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        ArrayMap<String, View> renamedViews = FragmentTransition.captureInSharedElements(this.transitionImpl, this.sharedElements, this.transition, this.callback);
        // With no renamed views nothing is added. The entering view is added only after the shared
        // element views.
        if (renamedViews != null) {
            this.sharedViews.addAll(renamedViews.values());
            this.sharedViews.add(this.enteringView);
        }
        // Runs even when renamedViews is null, so the start and end callback always fires.
        FragmentTransition.callSharedElementStartEnd(this.inFragment, this.outFragment, this.isPop, renamedViews, false);
        // Targets and epicenter are set only when there is an overall transition.
        if (this.transition != null) {
            this.transitionImpl.setTargets(this.transition, this.transitioningViews, this.sharedViews);
            View inEpicenterView = FragmentTransition.getInEpicenterView(renamedViews, this.callback, this.transitionState, this.isPop);
            if (inEpicenterView != null) {
                // Writes into the shared epicenter Rect in place, so other holders of that Rect
                // see the new bounds.
                this.transitionImpl.getViewBounds(inEpicenterView, this.epicenter);
            }
        }
    }
}
