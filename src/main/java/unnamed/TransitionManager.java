/*
 * Runs delayed view transitions. beginDelayedTransition captures a scene root's current state with
 * a clone of the requested or default transition and registers a listener. On the next pre-draw
 * the listener captures the end state, pairs start and end values per view, cancels overlapping
 * older animators in the same window, and creates and runs new animators. Roots waiting for that
 * pre-draw sit in pendingTransitions, which blocks a second request for the same root. Running
 * transitions per root are kept in a per-thread, weakly held map.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public class TransitionManager {

    /**
     * Used whenever a caller passes null. Callers get a clone of it, so its own captured values
     * are never written.
     */
    public static AnimationHost DEFAULT_TRANSITION = new DefaultTransition();

    /**
     * Held through a WeakReference, so the map can be collected; getRunningTransitions then
     * recreates it empty.
     */
    public static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<AnimationHost>>>>
            runningTransitions =
            new ThreadLocal<>();

    /**
     * Static and shared with no locking. Entries are added in beginDelayedTransition and removed
     * on pre-draw or on detach.
     */
    public static ArrayList<ViewGroup> pendingTransitions = new ArrayList<>();

    /**
     * Returns this thread's map, or creates and stores a new one when none exists or the old one
     * was collected.
     */
    public static ArrayMap<ViewGroup, ArrayList<AnimationHost>> getRunningTransitions() {
        WeakReference<ArrayMap<ViewGroup, ArrayList<AnimationHost>>> runningTransitions =
                TransitionManager.runningTransitions.get();
        ArrayMap<ViewGroup, ArrayList<AnimationHost>> transitions =
                runningTransitions != null ? runningTransitions.get() : null;
        if (transitions == null) {
            transitions = new ArrayMap<ViewGroup, ArrayList<AnimationHost>>();
            TransitionManager.runningTransitions.set(
                    new WeakReference<ArrayMap<ViewGroup, ArrayList<AnimationHost>>>(
                            transitions));
        }
        return transitions;
    }


    /**
     * Does nothing when the root already has a pending transition or has not been laid out yet.
     * Otherwise it clones the transition, pauses those already running on the root, captures start
     * values and leaves the rest to TransitionListener.
     */
    public static void beginDelayedTransition(ViewGroup sceneRoot, AnimationHost requestedTransition) {
        if (!pendingTransitions.contains(sceneRoot) && ViewSupport.LayoutState.isLaidOut(sceneRoot)) {
            pendingTransitions.add(sceneRoot);

            final AnimationHost transition =
                    requestedTransition != null ? requestedTransition : DEFAULT_TRANSITION;
            AnimationHost transitionClone = transition.clone();
            ArrayList<AnimationHost> runningTransitions =
                    getRunningTransitions().getOrDefault(sceneRoot, null);
            // Transitions paused here are resumed in onPreDraw once the end values are captured,
            // or in onViewDetachedFromWindow.
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (AnimationHost runningTransition : runningTransitions) {
                    runningTransition.pause(sceneRoot);
                }
            }

            if (transitionClone != null) {
                // The capture passes true here, while the one in onPreDraw passes false on the
                // same clone.
                transitionClone.captureValues(sceneRoot, true);
            }
            // Leaving a current scene is not supported here
            if ((TransitionScene) sceneRoot.getTag(R.id.transition_current_scene) != null) {
                throw null;
            }
            sceneRoot.setTag(R.id.transition_current_scene, null);

            if (transitionClone != null) {
                // One object serves as both a pre-draw and an attach-state listener, so whichever
                // comes first, the next draw or a detach, ends the request.
                TransitionListener transitionListener =
                        new TransitionListener(transitionClone, sceneRoot);
                sceneRoot.addOnAttachStateChangeListener(transitionListener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(transitionListener);
            }
        }
    }

    public static class TransitionListener
            implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

        public AnimationHost transition;
        public ViewGroup sceneRoot;

        public TransitionListener(AnimationHost transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        @Override
        public boolean onPreDraw() {
            // Both registrations are removed first, so this runs at most once per request.
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);

            // A root that is no longer pending, for example after a detach, is drawn without
            // animation; returning true lets the frame go ahead.
            if (!pendingTransitions.remove(sceneRoot)) {
                return true;
            }

            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<AnimationHost>> sceneTransitions =
                    getRunningTransitions();
            ArrayList<AnimationHost> currentTransitions = sceneTransitions.get(sceneRoot);
            ArrayList<AnimationHost> previousRunningTransitions = null;
            // The first transition on a root creates its list. If others are already running, a
            // copy is kept so they can be resumed after the end values are captured.
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<>();
                sceneTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<>(currentTransitions);
            }
            currentTransitions.add(transition);
            // When the transition ends, it is removed from the root's list and the listener
            // unregisters itself.
            transition.addListener(
                    new TransitionCallback() {
                        @Override
                        public void onTransitionEnd(AnimationHost transition) {
                            ArrayList<AnimationHost> currentTransitions =
                                    sceneTransitions.get(sceneRoot);
                            currentTransitions.remove(transition);
                            transition.removeListener(this);
                        }
                    });

            transition.captureValues(sceneRoot, false);
            if (previousRunningTransitions != null) {
                for (AnimationHost runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }

            AnimationHost auto_transition = transition;
            ViewGroup companion_sceneRoot = sceneRoot;
            Objects.requireNonNull(auto_transition);
            // The lists are rebuilt on each run and pair by index: entry i of startValuesList
            // belongs with entry i of endValuesList, and null fills a missing side.
            auto_transition.startValuesList = new ArrayList<>();
            auto_transition.endValuesList = new ArrayList<>();
            EmptyAdsSignal startValues = auto_transition.startValues;
            EmptyAdsSignal endValues = auto_transition.endValues;
            // These are copies, so matched entries can be removed; whatever remains afterwards
            // counts as unmatched.
            ArrayMap2 unmatchedStartValues = new ArrayMap(startValues.viewValues);
            ArrayMap2 unmatchedEndValues = new ArrayMap(endValues.viewValues);

            // matchOrder sets which strategies run and in what order: 1 by view instance, 2 by
            // name, 3 by int id, 4 by long item id; other values are skipped. A pair made by an
            // earlier strategy is removed from the unmatched maps, so later strategies cannot pair
            // it again. With {1, 3}, a view present in both captures pairs in pass 1, and a
            // replaced view with the same id pairs in pass 3.
            for (int i = 0; i < auto_transition.matchOrder.length; ++i) {
                switch (auto_transition.matchOrder[i]) {
                    case 1:
                        // Look for matching instances in unmatched values
                        for (int j = unmatchedStartValues.count - 1; j >= 0; --j) {
                            final View startView = (View) unmatchedStartValues.keyAt(j);
                            if (startView != null && auto_transition.isValidTarget(startView)) {
                                final TransitionValues endValues1 =
                                        (TransitionValues) unmatchedEndValues.remove(startView);
                                if (endValues1 != null && auto_transition.isValidTarget(endValues1.view)) {
                                    final TransitionValues startValue =
                                            (TransitionValues)
                                                    unmatchedStartValues.removeAt(j);
                                    auto_transition.startValuesList.add(startValue);
                                    auto_transition.endValuesList.add(endValues1);
                                }
                            }
                        }
                        break;
                    case 2:
                        // Match views stored under the same name
                        ArrayMap2 startNames = startValues.nameValues;
                        ArrayMap2 endNames = endValues.nameValues;
                        int numStartNames = startNames.count;
                        for (int j = 0; j < numStartNames; j++) {
                            // Only views still in the unmatched maps can pair here, because the
                            // lookups go through those maps rather than the original captures.
                            View startView = (View) startNames.valueAt(j);
                            if (startView != null && auto_transition.isValidTarget(startView)) {
                                View endView = (View) endNames.get(startNames.keyAt(j));
                                if (endView != null && auto_transition.isValidTarget(endView)) {
                                    TransitionValues startValues1 =
                                            (TransitionValues) unmatchedStartValues.getOrDefault(startView, null);
                                    TransitionValues endValues1 =
                                            (TransitionValues) unmatchedEndValues.getOrDefault(endView, null);
                                    if (startValues1 != null && endValues1 != null) {
                                        auto_transition.startValuesList.add(startValues1);
                                        auto_transition.endValuesList.add(endValues1);
                                        unmatchedStartValues.remove(startView);
                                        unmatchedEndValues.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        // Match views stored under the same int id
                        SparseArray<View> startIds = startValues.idValues;
                        SparseArray<View> endIds = endValues.idValues;
                        int numStartIds = startIds.size();
                        for (int j = 0; j < numStartIds; j++) {
                            View startView = startIds.valueAt(j);
                            if (startView != null && auto_transition.isValidTarget(startView)) {
                                View endView = endIds.get(startIds.keyAt(j));
                                if (endView != null && auto_transition.isValidTarget(endView)) {
                                    TransitionValues startValues1 =
                                            (TransitionValues) unmatchedStartValues.getOrDefault(startView, null);
                                    TransitionValues endValues1 =
                                            (TransitionValues) unmatchedEndValues.getOrDefault(endView, null);
                                    if (startValues1 != null && endValues1 != null) {
                                        auto_transition.startValuesList.add(startValues1);
                                        auto_transition.endValuesList.add(endValues1);
                                        unmatchedStartValues.remove(startView);
                                        unmatchedEndValues.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                    case 4:
                        // Match views stored under the same long id
                        LongKeyedArray<View> startItemIds = startValues.itemIdValues;
                        LongKeyedArray<View> endItemIds = endValues.itemIdValues;
                        int numStartItemIds = startItemIds.size();
                        for (int j = 0; j < numStartItemIds; j++) {
                            View startView = startItemIds.valueAt(j);
                            if (startView != null && auto_transition.isValidTarget(startView)) {
                                View endView = endItemIds.get(startItemIds.keyAt(j));
                                if (endView != null && auto_transition.isValidTarget(endView)) {
                                    TransitionValues startValues1 =
                                            (TransitionValues) unmatchedStartValues.getOrDefault(startView, null);
                                    TransitionValues endValues1 =
                                            (TransitionValues) unmatchedEndValues.getOrDefault(endView, null);
                                    if (startValues1 != null && endValues1 != null) {
                                        auto_transition.startValuesList.add(startValues1);
                                        auto_transition.endValuesList.add(endValues1);
                                        unmatchedStartValues.remove(startView);
                                        unmatchedEndValues.remove(endView);
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            // Add values for any unmatched views
            for (int i = 0; i < unmatchedStartValues.count; i++) {
                TransitionValues startValues1 =
                        (TransitionValues) unmatchedStartValues.valueAt(i);
                if (auto_transition.isValidTarget(startValues1.view)) {
                    auto_transition.startValuesList.add(startValues1);
                    auto_transition.endValuesList.add(null);
                }
            }
            for (int i = 0; i < unmatchedEndValues.count; i++) {
                TransitionValues endValues1 =
                        (TransitionValues) unmatchedEndValues.valueAt(i);
                if (auto_transition.isValidTarget(endValues1.view)) {
                    auto_transition.endValuesList.add(endValues1);
                    auto_transition.startValuesList.add(null);
                }
            }

            // These are all running animators, not only this root's. Only those whose window
            // matches the scene root's are examined below.
            ArrayMap2 runningAnimators = AnimationHost.getRunningAnimators();
            int numOldAnims = runningAnimators.count;

            WindowIdWrapper windowId = new WindowIdWrapper(companion_sceneRoot);
            // The loop runs backwards because remove() can drop entries during the scan.
            for (int i = numOldAnims - 1; i >= 0; --i) {
                Animator anim = (Animator) runningAnimators.keyAt(i);
                if (anim != null) {
                    AnimationHost.AnimationInfo info =
                            (AnimationHost.AnimationInfo) runningAnimators.getOrDefault(anim, null);
                    if (info != null && info.view != null) {
                        if (windowId.equals(info.windowId)) {
                            TransitionValues oldValues = info.values;
                            View oldView = info.view;
                            TransitionValues newValues =
                                    auto_transition.getTransitionValues(
                                            oldView,
                                            true);
                            TransitionValues newTransitionValues =
                                    auto_transition.getMatchedTransitionValues(
                                            oldView,
                                            true);
                            if (newValues == null && newTransitionValues == null) {
                                // When neither lookup finds the view, its raw end capture is used.
                                newTransitionValues = auto_transition.endValues.viewValues.get(oldView);
                            }
                            // An old animator is dropped when new values exist for its view and
                            // its own transition reports that a change is needed between its old
                            // values and the new ones. A started or running animator is cancelled;
                            // any other animator is just removed from the map.
                            boolean cancel =
                                    (newValues != null || newTransitionValues != null)
                                            && info.transition.isTransitionRequired(
                                            oldValues,
                                            newTransitionValues);
                            if (cancel) {
                                if (anim.isRunning() || anim.isStarted()) {
                                    anim.cancel();
                                } else {
                                    runningAnimators.remove(anim);
                                }
                            }
                        }
                    }
                }
            }
            // Animators are built from the full captures together with the paired lists, and then
            // started by runAnimators.
            auto_transition.createAnimators(
                    companion_sceneRoot,
                    auto_transition.startValues, auto_transition.endValues,
                    auto_transition.startValuesList, auto_transition.endValuesList);
            auto_transition.runAnimators();
            return true;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);

            pendingTransitions.remove(sceneRoot);
            final ArrayList<AnimationHost> runningTransitions =
                    getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (AnimationHost runningTransition : runningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }

            transition.clearValues(true);
        }
    }
}
