/*
 * Runs a view's side of nested scrolling. startNestedScroll walks up the ancestors, stores the
 * first one that accepts per type, the dispatch methods send scroll and fling deltas to that
 * stored parent, and stopNestedScroll notifies and clears it. Dispatch therefore returns false
 * until a start has succeeded for the same type, and every start and dispatch returns false while
 * nestedScrollEnabled is false. Parents implementing NestedScrollParent get the typed calls; other
 * parents are reached only for type 0 through ParentScrollCalls, where a missing method is logged
 * instead of thrown.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollHelper {
    /**
     * Scratch array for both scroll dispatches when the caller passes no consumed array; created
     * lazily and reused, so its contents hold only until the next dispatch.
     */
    public int[] tempOffset;
    public final View view;
    public ViewParent nonTouchParent;
    /**
     * Gate for starting and dispatching; stopNestedScroll and hasNestedScrollingParent work
     * regardless of it.
     */
    public boolean nestedScrollEnabled;
    public ViewParent touchParent;

    public NestedScrollHelper(View view) {
        this.view = view;
    }

    /**
     * Sends post-scroll deltas to the parent for the given type. Returns true whenever a dispatch
     * happened, whether or not the parent used anything; all-zero deltas skip it, zero
     * offsetInWindow and return false.
     */
    public final boolean dispatchNestedScrollWithType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            if (!((dxConsumed == 0 && dyConsumed == 0) && dxUnconsumed == 0 && dyUnconsumed == 0)) {
                int startX = 0;
                int startY = 0;
                // offsetInWindow ends as how far the view moved in the window during the dispatch,
                // e.g. from y=300 to y=280 it reads -20.
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                int[] consumed2 = consumed;
                // Only the internal scratch array is zeroed here; a caller-supplied consumed array
                // is passed on as given.
                if (consumed == null) {
                    if (this.tempOffset == null) {
                        this.tempOffset = new int[2];
                    }
                    consumed2 = this.tempOffset;
                    consumed2[0] = 0;
                    consumed2[1] = 0;
                }
                ScrollParents.Dispatcher.onNestedScroll(parent, this.view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed2);
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Type 0 selects touchParent and 1 nonTouchParent; any other type has no stored parent, so
     * dispatch and stop do nothing for it.
     */
    public final ViewParent getParentForType(int type) {
        switch (type) {
            case 0:
                return this.touchParent;
            case 1:
                return this.nonTouchParent;
            default:
                return null;
        }
    }

    /**
     * Both fling dispatches always use the type 0 parent, whichever type started the scroll.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ScrollParents.Dispatcher.onNestedFling(parent, this.view, velocityX, velocityY, consumed);
            }
        }
        return false;
    }

    /**
     * Clears the stored parent only after notifying it; with no stored parent the call does
     * nothing, and a non-NestedScrollParent is notified only for type 0.
     */
    public void stopNestedScroll(int type) {
        ViewParent parent = getParentForType(type);
        if (parent != null) {
            View view = this.view;
            if (parent instanceof NestedScrollParent) {
                ((NestedScrollParent) parent).onStopNestedScroll(view, type);
            } else if (type == 0) {
                try {
                    ParentScrollCalls.stopNestedScroll(parent, view);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface " + "method onStopNestedScroll", e);
                }
            }
            if (type == 0) {
                this.touchParent = null;
            } else if (type == 1) {
                this.nonTouchParent = null;
            }
        }
    }

    /**
     * Returns true at once if a parent is already stored for this type, without asking again.
     */
    public boolean startNestedScroll(int axes, int type) {
        if (hasNestedScrollingParent(type)) {
            return true;
        }
        if (this.nestedScrollEnabled) {
            ViewParent p = this.view.getParent();
            // child tracks the ancestor's direct child on the path up, advancing only through View
            // parents, while the target passed along is always this view.
            View child = this.view;
            while (p != null) {
                boolean z;
                View view = this.view;
                if (p instanceof NestedScrollParent) {
                    z = ((NestedScrollParent) p).onStartNestedScroll(child, view, axes, type);
                } else if (type != 0) {
                    z = false;
                } else {
                    try {
                        z = ParentScrollCalls.startNestedScroll(p, child, view, axes);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface " + "method onStartNestedScroll", e);
                        z = false;
                    }
                }
                // The first ancestor that accepts is stored and then told the scroll was accepted;
                // the search stops there.
                if (z) {
                    if (type == 0) {
                        this.touchParent = p;
                    } else if (type == 1) {
                        this.nonTouchParent = p;
                    }
                    View view2 = this.view;
                    if (p instanceof NestedScrollParent) {
                        ((NestedScrollParent) p).onNestedScrollAccepted(child, view2, axes, type);
                    } else if (type == 0) {
                        try {
                            ParentScrollCalls.acceptNestedScroll(p, child, view2, axes);
                        } catch (AbstractMethodError e2) {
                            Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface " + "method onNestedScrollAccepted", e2);
                        }
                    }
                    return true;
                }
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        return false;
    }

    /**
     * Offers deltas to the parent before the view scrolls; returns true only if the parent
     * consumed part of dx or dy.
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = getParentForType(type);
            if (parent == null) {
                return false;
            }
            if (dx == 0 && dy == 0) {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
                return false;
            }
            int startX = 0;
            int startY = 0;
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                startX = offsetInWindow[0];
                startY = offsetInWindow[1];
            }
            int[] consumed2 = consumed;
            if (consumed == null) {
                if (this.tempOffset == null) {
                    this.tempOffset = new int[2];
                }
                consumed2 = this.tempOffset;
            }
            // Unlike the post-scroll path, consumed is reset to zero here even when the caller
            // supplied it, so the result reflects this dispatch alone.
            consumed2[0] = 0;
            consumed2[1] = 0;
            ScrollParents.Dispatcher.onNestedPreScroll(parent, this.view, dx, dy, consumed2, type);
            if (offsetInWindow != null) {
                this.view.getLocationInWindow(offsetInWindow);
                offsetInWindow[0] = offsetInWindow[0] - startX;
                offsetInWindow[1] = offsetInWindow[1] - startY;
            }
            if (consumed2[0] == 0 && consumed2[1] == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean hasNestedScrollingParent(int type) {
        return getParentForType(type) != null;
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = getParentForType(0);
            if (parent != null) {
                return ScrollParents.Dispatcher.onNestedPreFling(parent, this.view, velocityX, velocityY);
            }
        }
        return false;
    }

    /**
     * Type 0 form with no consumed array, so the shared tempOffset is used.
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollWithType(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }
}
