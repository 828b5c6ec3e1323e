/*
 * Subclasses implement the transition operations for their own transition type, which is passed
 * around as plain Object. The concrete helpers walk a view hierarchy to collect views by
 * visibility or transition name, move transition names from outgoing to incoming views, and map a
 * view's bounds to screen coordinates. setNameOverrides gives a restoring runnable to
 * OnPreDrawOnceListener for the scene root, so that runnable puts the swapped names back, not the
 * caller.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint({"UnknownNullness"})
public abstract class FragmentTransitionImpl {
    // Identity search over only the first count entries, so addNamedViews can ignore views it
    // appends during the same call.
    public static boolean containsBefore(final List<View> list, final View view, final int count) {
        for (int i = 0; i < count; ++i) {
            if (list.get(i) == view) {
                return true;
            }
        }
        return false;
    }

    // Adds the view and, breadth first, its descendants that carry a transition name.
    public static void addNamedViews(final List<View> list, final View view) {
        // size marks where this call starts appending: only earlier entries count as duplicates,
        // and the loop below visits only entries added here, growing as named children are
        // appended.
        final int size = list.size();
        if (containsBefore(list, view, size)) {
            return;
        }
        if (ViewCompat.Api21Impl.getTransitionName(view) != null) {
            list.add(view);
        }
        // Descent runs only through appended views, so nothing is added under an unnamed view, and
        // nothing at all when the starting view has no name.
        for (int i = size; i < list.size(); ++i) {
            final View current = list.get(i);
            if (current instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup)current;
                for (int childCount = viewGroup.getChildCount(), j = 0; j < childCount; ++j) {
                    final View child = viewGroup.getChildAt(j);
                    if (!containsBefore(list, child, size) && ViewCompat.Api21Impl.getTransitionName(child) != null) {
                        list.add(child);
                    }
                }
            }
        }
    }

    public static boolean isNullOrEmpty(final List list) {
        return list == null || list.isEmpty();
    }

    // Transitions arrive as plain Object, so each subclass must work on its own transition type.
    public abstract void scheduleRemoveTargets(final Object transition, final Object enterTransition, final ArrayList<View> enteringViews, final Object exitTransition, final ArrayList<View> exitingViews, final Object sharedTransition, final ArrayList<View> sharedViews);

    public abstract void replaceTargets(final Object transition, final ArrayList<View> oldTargets, final ArrayList<View> newTargets);

    public abstract Object mergeTransitionsInSequence(final Object first, final Object second, final Object third);

    public abstract boolean canHandle(final Object transition);

    public abstract void swapSharedElementTargets(final Object transition, final ArrayList<View> outViews, final ArrayList<View> inViews);

    public abstract void addTarget(final Object transition, final View view);

    public abstract void setEpicenter(final Object transition, final View view);

    public abstract void beginDelayedTransition(final ViewGroup sceneRoot, final Object transition);

    public abstract Object cloneTransition(final Object transition);

    public abstract void addTargets(final Object transition, final ArrayList<View> views);

    public abstract void setSharedElementTargets(final Object transition, final View view, final ArrayList<View> views);

    public abstract Object mergeTransitionsTogether(final Object first, final Object second, final Object third);

    public abstract void removeTarget(final Object transition, final View view);

    public abstract Object wrapTransitionInSet(final Object transition);

    public abstract void scheduleHideFragmentView(final Object transition, final View view, final ArrayList<View> views);

    public abstract void setEpicenter(final Object transition, final Rect rect);

    // Clears the transition names of the views and returns the names they had.
    public ArrayList<String> takeTransitionNames(final ArrayList<View> list) {
        // Names are collected in list order, nulls included, so the result lines up index by index
        // with the views for a later restore.
        final ArrayList<String> names = new ArrayList<String>();
        for (int size = list.size(), i = 0; i < size; ++i) {
            final View view = list.get(i);
            names.add(ViewCompat.Api21Impl.getTransitionName(view));
            ViewCompat.Api21Impl.setTransitionName(view, null);
        }
        return names;
    }

    public void captureTransitioningViews(final ArrayList<View> list, final View view) {
        // A visibility other than 0 (View.VISIBLE) drops the view together with its whole subtree.
        if (view.getVisibility() != 0) {
            return;
        }
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            // A transition group is captured as one unit and its children are not visited; other
            // groups are not added themselves, only their descendants.
            if (ViewGroupHelper.isTransitionGroup(viewGroup)) {
                list.add(viewGroup);
                return;
            }
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                this.captureTransitioningViews(list, viewGroup.getChildAt(i));
            }
        }
        else {
            list.add(view);
        }
    }

    // Moves the outgoing views' names onto the matching incoming views and restores all names on the next draw.
    public void setNameOverrides(final View sceneRoot, final ArrayList<View> outViews, final ArrayList<View> inViews, final ArrayList<String> inNames, final Map<String, String> nameOverrides) {
        // inViews sets the count; outViews and inNames are read at the same indexes, so both must
        // hold at least that many entries, with inNames aligned to inViews.
        final int size = inViews.size();
        // Outgoing names are saved before they are cleared, so the restore runnable can put them
        // back.
        final ArrayList<String> outNames = new ArrayList<String>();
        for (int i = 0; i < size; ++i) {
            final View outView = outViews.get(i);
            final String name = ViewCompat.Api21Impl.getTransitionName(outView);
            outNames.add(name);
            if (name != null) {
                // Cleared before reassigning, so the outgoing and incoming views do not hold the
                // same name at once. Example: out name "hero" mapped to "detail" moves "hero" onto
                // the incoming view whose saved name is "detail".
                ViewCompat.Api21Impl.setTransitionName(outView, null);
                final String inName = (String) ((v4) nameOverrides).getOrDefault(name, null);
                for (int j = 0; j < size; ++j) {
                    // The first incoming view with a matching saved name takes the name; later
                    // matches are left alone.
                    if (inName.equals(inNames.get(j))) {
                        ViewCompat.Api21Impl.setTransitionName(inViews.get(j), name);
                        break;
                    }
                }
            }
        }
        // Resets every incoming and outgoing view from the saved lists, undoing both the clearing
        // and the reassignment.
        OnPreDrawOnceListener.add(sceneRoot, new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < size; ++i) {
                    ViewCompat.Api21Impl.setTransitionName(inViews.get(i), inNames.get(i));
                    ViewCompat.Api21Impl.setTransitionName(outViews.get(i), outNames.get(i));
                }
            }
        });
    }

    public void findNamedViews(final Map<String, View> map, final View view) {
        // Visible named views are mapped in pre-order, so a later view with the same name replaces
        // an earlier one.
        if (view.getVisibility() != 0) {
            return;
        }
        final String name = ViewCompat.Api21Impl.getTransitionName(view);
        if (name != null) {
            map.put(name, view);
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup viewGroup = (ViewGroup)view;
        for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
            this.findNamedViews(map, viewGroup.getChildAt(i));
        }
    }

    public void getBoundsOnScreen(final View view, final Rect rect) {
        // A view that is not yet laid out leaves rect unchanged.
        if (!ViewCompat.Api19Impl.isLaidOut(view)) {
            return;
        }
        final RectF rectF = new RectF();
        // Starts from local bounds, applies the view's own matrix, then moves into the parent's
        // coordinates by the view's left and top.
        rectF.set(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset((float)view.getLeft(), (float)view.getTop());
        // Each ancestor removes its scroll, applies its matrix and adds its position. Example: a
        // 100x50 view at (10,20) in a root at (0,0) scrolled down by 30, with identity matrices
        // and the root at screen (0,75), gives (10,65,110,115).
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            final View parentView = (View)viewParent;
            rectF.offset((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
            parentView.getMatrix().mapRect(rectF);
            rectF.offset((float)parentView.getLeft(), (float)parentView.getTop());
        }
        final int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        rectF.offset((float)location[0], (float)location[1]);
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    public void setTransitionEndListener(final Fragment fragment, final Object transition, final AnimatorListeners animatorListeners, final Runnable runnable) {
        // By default the runnable runs at once on the calling thread, and the transition and
        // listeners are ignored.
        runnable.run();
    }
}
