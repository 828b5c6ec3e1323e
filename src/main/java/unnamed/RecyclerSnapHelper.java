/*
 * Snaps a RecyclerView to a target child once scrolling settles, and subclasses choose the child
 * and the offset. attachToRecyclerView registers the helper as both scroll and fling listener and
 * creates the Scroller that calculateFling needs, so it must run before any fling is computed.
 * When the view goes idle after real movement, the scroll listener calls snapToTargetView, which
 * smooth-scrolls by the distance the subclass computes.
 */
package unnamed;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set once the view has actually moved, so snapping only follows a real scroll
        public boolean scrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // State 0 is idle. The scrolled check skips idle changes that followed no movement,
            // and the flag is cleared before snapping, so each movement triggers one snap.
            if (newState == 0 && scrolled) {
                scrolled = false;
                RecyclerSnapHelper.this.snapToTargetView();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }
    };

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view);

    public int[] calculateFling(int i, int i2) {
        // Starts at the origin with unbounded limits, so the returned final offsets are the full
        // fling distance for the given velocities.
        this.scroller.fling(0, 0, i, i2, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        return new int[]{this.scroller.getFinalX(), this.scroller.getFinalY()};
    }

    public abstract RecyclerView.lpt2 createScroller(RecyclerView.LayoutManager layoutManager);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int i, int i2);

    public void snapToTargetView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips scrolling when the child is already aligned, as with a distance of {0, 0}.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            this.recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
        }
    }

    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        RecyclerView previous = this.recyclerView;
        if (previous == recyclerView) {
            return;
        }
        if (previous != null) {
            previous.removeOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // Only one fling listener is allowed per view.
            if (recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(this);
            // Each attach creates a fresh Scroller bound to the new view's context.
            this.scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Aligns the current layout right away rather than waiting for the first scroll.
            snapToTargetView();
        }
    }
}
