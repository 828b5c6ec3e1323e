/*
 * Snaps a RecyclerView so that the item nearest a chosen edge (start, end, top or bottom) or the
 * center lines up after a scroll or fling. findSnapView uses findCenterView to pick the child
 * closest to the target and records its adapter position in snapPosition.
 * calculateDistanceToFinalSnap then turns that view into an x or y offset. attachToRecyclerView
 * must run first: it wires the scroll listener, reads RTL from the locale and stores recyclerView,
 * which calculateScrollDistance, createScroller and scrollToSnapPosition read. Orientation helpers
 * are cached per layout manager and rebuilt when it changes, and an optional ratio or distance
 * caps fling length.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.Objects;

public class GravitySnapHelper extends SnapHelperBase {
    /**
     * When false, findCenterView returns null while the list already rests at its snap edge, so no
     * snap happens there; when true the edge child is still chosen.
     */
    public boolean considerEdgeViews;
    public int gravity;
    public OrientationHelper horizontalHelper;
    public boolean isRtl;
    public boolean isScrolling = false;
    /**
     * -1 means unset; it becomes the fling cap only while maxFlingRatio is also -1.
     */
    public int maxFlingDistance = -1;
    /**
     * -1 means unset; otherwise it is the fraction of the RecyclerView height or width that bounds
     * a fling, and it takes precedence over maxFlingDistance.
     */
    public float maxFlingRatio = -1.0f;
    public RecyclerView recyclerView;
    public boolean reverseLayout = false;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            if (i == 0) {
                Objects.requireNonNull(GravitySnapHelper.this);
            }
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so isScrolling is true while dragging or
            // settling.
            GravitySnapHelper.this.isScrolling = i != 0;
        }
    };
    public float scrollSpeed = 100.0f;
    /**
     * Adapter position of the last view findSnapView returned, or -1 when it found none.
     */
    public int snapPosition;
    public OrientationHelper verticalHelper;

    /**
     * Only the five plain Gravity constants pass; combined flags such as CENTER_HORIZONTAL or
     * TOP|START throw IllegalArgumentException.
     */
    public GravitySnapHelper(int i) {
        if (i != Gravity.START && i != Gravity.END && i != Gravity.BOTTOM && i != Gravity.TOP && i != Gravity.CENTER) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP | CENTER constants");
        }
        this.considerEdgeViews = false;
        this.gravity = i;
    }

    /**
     * Without reverse layout it keeps B(view) while that is under half of aux(), else subtracts
     * aux(); e.g. with aux() 200, B 60 gives 60 and B 150 gives -50. With reverse layout it always
     * returns B(view) minus aux().
     */
    public final int calculateDistanceToEnd(View view, OrientationHelper orientationHelper) {
        if (!this.reverseLayout) {
            int offset = orientationHelper.B(view);
            if (offset < orientationHelper.aux() / 2) {
                return offset;
            }
            return offset - orientationHelper.aux();
        } else {
            return orientationHelper.B(view) - orientationHelper.aux();
        }
    }

    /**
     * Without reverse layout it compares V(view) to the midpoint of S() and C(): with S() 900 and
     * C() 1000 the threshold is 950, so V 920 returns 20 (V minus S) and V 980 returns -20 (V
     * minus C). With reverse layout it always returns V(view) minus S().
     */
    public final int calculateDistanceToStart(View view, OrientationHelper orientationHelper) {
        if (!this.reverseLayout) {
            int offset = orientationHelper.V(view);
            if (offset < orientationHelper.C() - ((orientationHelper.C() - orientationHelper.S()) / 2)) {
                return offset - orientationHelper.S();
            }
            return orientationHelper.V(view) - orientationHelper.C();
        } else {
            return orientationHelper.V(view) - orientationHelper.S();
        }
    }

    /**
     * Returns null when there are no children or the manager is not a LinearLayoutManager.
     * Otherwise it scores each child by its distance from the target for direction i and keeps the
     * lowest score. Ties go to the earlier child because the comparison is strict. z turns on the
     * edge check.
     */
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper, int i, boolean z) {
        int i2;
        int i3;
        View view = null;
        if (layoutManager.prn() == 0 || !(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (z) {
            // Skip snapping when the list already rests at the edge it snaps to
            boolean z2 = linearLayoutManager.COn;
            // z3 marks a start-side gravity without COn or an end-side gravity with COn; those
            // test F() against the last index cOm1()-1. CENTER tests both ends, and the rest test
            // Code() against 0.
            boolean z3 = (!z2 && this.gravity == 8388611) || (z2 && this.gravity == 8388613) || ((!z2 && this.gravity == 48) || (z2 && this.gravity == 80));
            if (z3 ? linearLayoutManager.F() == linearLayoutManager.cOm1() - 1 : this.gravity == 17 ? linearLayoutManager.Code() == 0 || linearLayoutManager.F() == linearLayoutManager.cOm1() - 1 : linearLayoutManager.Code() == 0) {
                i2 = 1;
            } else {
                i2 = 0;
            }
            if (i2 != 0 && !this.considerEdgeViews) {
                return null;
            }
        }
        int i4 = Integer.MAX_VALUE;
        RecyclerView attachedView = layoutManager.V_3;
        // The center reference i3 is aux() plus half of Aux() when the RecyclerView clips to
        // padding, else half of C(); e.g. C() 1000 without clipping gives 500.
        if (attachedView != null && attachedView.mClipToPadding) {
            i3 = orientationHelper.aux() + (orientationHelper.Aux() / 2);
        } else {
            i3 = orientationHelper.C() / 2;
        }
        // START in LTR or END in RTL scores by B(child), and the mirrored pair scores V(child)
        // against C() (or S() when reversed). CENTER matches neither and scores the child's
        // midpoint, B plus half of I, against i3.
        boolean z5 = (i == 8388611 && !this.isRtl) || (i == 8388613 && this.isRtl);
        boolean z6 = (i == 8388611 && this.isRtl) || (i == 8388613 && !this.isRtl);
        for (int i5 = 0; i5 < linearLayoutManager.prn(); i5++) {
            View child = linearLayoutManager.NUL(i5);
            int abs = z5 ? !this.reverseLayout ? Math.abs(orientationHelper.B(child)) : Math.abs(orientationHelper.aux() - orientationHelper.B(child)) : z6 ? !this.reverseLayout ? Math.abs(orientationHelper.V(child) - orientationHelper.C()) : Math.abs(orientationHelper.S() - orientationHelper.V(child)) : Math.abs(((orientationHelper.B(child) + (orientationHelper.I(child) / 2)) - i3));
            if (abs < i4) {
                view = child;
                i4 = abs;
            }
        }
        return view;
    }

    /**
     * Returns the cached helper while it is bound to this layout manager, otherwise builds and
     * caches a new one. findSnapView uses it for TOP, BOTTOM and for CENTER when AUx() is false;
     * the distance code uses it for the y offset.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = this.horizontalHelper;
        if (orientationHelper == null || orientationHelper.Code != layoutManager) {
            this.horizontalHelper = new VerticalOrientationHelper(layoutManager);
        }
        return this.horizontalHelper;
    }

    /**
     * Same caching rule. It serves START, END and CENTER when AUx() is true, and the x offset in
     * calculateDistanceToFinalSnap.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper orientationHelper = this.verticalHelper;
        if (orientationHelper == null || orientationHelper.Code != layoutManager) {
            this.verticalHelper = new HorizontalOrientationHelper(layoutManager);
        }
        return this.verticalHelper;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        // Detaches the listener from any earlier RecyclerView first, so one helper does not listen
        // to two lists.
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.removeOnScrollListener(this.scrollListener);
        }
        if (recyclerView != null) {
            // Clears any fling listener already on the new RecyclerView before the base attach
            // runs.
            recyclerView.setOnFlingListener(null);
            int i = this.gravity;
            // isRtl is refreshed only for START and END; other gravities keep its previous value.
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (i == Gravity.START || i == Gravity.END) {
                Locale locale = Locale.getDefault();
                Locale rootLocale = TextDirectionUtils.ROOT_LOCALE;
                this.isRtl = TextDirectionUtils.LocaleHelper.getLayoutDirectionFromLocale(locale) == 1;
            }
            recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView = recyclerView;
        } else {
            this.recyclerView = null;
        }
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Falls back to the base result until findSnapView or the distance code has built a helper, or
     * when neither cap is set.
     */
    @Override
    public int[] calculateScrollDistance(int i, int i2) {
        if (recyclerView == null || (horizontalHelper == null && verticalHelper == null)) {
            return super.calculateScrollDistance(i, i2);
        }
        int i3 = this.maxFlingDistance;
        if (i3 == -1 && this.maxFlingRatio == -1.0f) {
            return super.calculateScrollDistance(i, i2);
        }
        // Limit the fling to a share of the view size or to a fixed distance
        int[] iArr = new int[2];
        Scroller scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
        int i4 = Integer.MAX_VALUE;
        // The ratio wins over maxFlingDistance. It scales the height when horizontalHelper exists,
        // else the width; e.g. height 1200 and ratio 0.5 give a cap of 600.
        if (this.maxFlingRatio != -1.0f) {
            OrientationHelper orientationHelper = this.horizontalHelper;
            if (orientationHelper != null) {
                i4 = (int) (this.recyclerView.getHeight() * this.maxFlingRatio);
            } else if (this.verticalHelper != null) {
                i4 = (int) (this.recyclerView.getWidth() * this.maxFlingRatio);
            }
        } else if (i3 != -1) {
            i4 = i3;
        }
        int i5 = -i4;
        // Scroller.fling clamps its final x and y to the range from -i4 to i4, so a fling that
        // would end at 900 stops at 600 in the example above.
        scroller.fling(0, 0, i, i2, i5, i4, i5, i4);
        iArr[0] = scroller.getFinalX();
        iArr[1] = scroller.getFinalY();
        return iArr;
    }

    /**
     * Returns null, and so no smooth scroll, unless the manager implements ScrollVectorProvider
     * and a RecyclerView is attached.
     */
    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider && this.recyclerView != null) {
            return new CenteredSmoothScroller(this.recyclerView.getContext()) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Speed per pixel is scrollSpeed over densityDpi; e.g. 100 at 400 dpi gives
                    // 0.25.
                    return GravitySnapHelper.this.scrollSpeed / displayMetrics.densityDpi;
                }

                @Override
                public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                    RecyclerView attachedView = GravitySnapHelper.this.recyclerView;
                    if (attachedView != null && attachedView.getLayoutManager() != null) {
                        int[] iArr = GravitySnapHelper.this.calculateDistanceToFinalSnap(GravitySnapHelper.this.recyclerView.getLayoutManager(), view);
                        int i = iArr[0];
                        int i2 = iArr[1];
                        // Duration comes from the larger of the two axis distances; a non-positive
                        // duration leaves the action unchanged.
                        int duration = calculateTimeForDeceleration(Math.max(Math.abs(i), Math.abs(i2)));
                        if (duration > 0) {
                            action.update(i, i2, duration, decelerateInterpolator);
                        }
                    }
                }
            };
        }
        return null;
    }

    /**
     * Chooses helper and direction from gravity. START and END pass themselves to findCenterView,
     * TOP maps to START and BOTTOM to END, CENTER picks its helper by AUx(), and any other gravity
     * yields null.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View view;
        int i = this.gravity;
        View view2 = null;
        if (i != 17) {
            if (i != 48) {
                if (i != 80) {
                    if (i != 8388611) {
                        if (i != 8388613) {
                            view = null;
                        } else {
                            view = findCenterView(layoutManager, getVerticalHelper(layoutManager), Gravity.END, true);
                        }
                    } else {
                        view = findCenterView(layoutManager, getVerticalHelper(layoutManager), Gravity.START, true);
                    }
                } else {
                    view = findCenterView(layoutManager, getHorizontalHelper(layoutManager), Gravity.END, true);
                }
            } else {
                view = findCenterView(layoutManager, getHorizontalHelper(layoutManager), Gravity.START, true);
            }
        } else {
            if (layoutManager.AUx()) {
                view2 = findCenterView(layoutManager, getVerticalHelper(layoutManager), 17, true);
            } else {
                view2 = findCenterView(layoutManager, getHorizontalHelper(layoutManager), 17, true);
            }
            view = view2;
        }
        if (view != null) {
            this.snapPosition = recyclerView.getChildAdapterPosition(view);
        } else {
            this.snapPosition = -1;
        }
        return view;
    }

    /**
     * CENTER fills each axis the manager enables via AUx() and auX() with distanceToCenter, using
     * center helpers cached like the others. Other gravities need a LinearLayoutManager, else {0,
     * 0}. They fill one axis only: x when AUx() is true, otherwise y when auX() is true.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int i2 = this.gravity;
        if (i2 == 17) {
            int[] iArr = new int[2];
            if (layoutManager.AUx()) {
                OrientationHelper orientationHelper = this.centerHorizontalHelper;
                if (orientationHelper == null || orientationHelper.Code != layoutManager) {
                    this.centerHorizontalHelper = new HorizontalOrientationHelper(layoutManager);
                }
                iArr[0] = distanceToCenter(view, this.centerHorizontalHelper);
            } else {
                iArr[0] = 0;
            }
            if (layoutManager.auX()) {
                OrientationHelper orientationHelper = this.centerVerticalHelper;
                if (orientationHelper == null || orientationHelper.Code != layoutManager) {
                    this.centerVerticalHelper = new VerticalOrientationHelper(layoutManager);
                }
                iArr[1] = distanceToCenter(view, this.centerVerticalHelper);
            } else {
                iArr[1] = 0;
            }
            return iArr;
        }
        int[] iArr2 = new int[2];
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return iArr2;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        if (linearLayoutManager.AUx()) {
            boolean rtl = this.isRtl;
            // START in LTR and END in RTL use calculateDistanceToEnd; the mirrored cases use
            // calculateDistanceToStart.
            if ((rtl && this.gravity == Gravity.END) || (!rtl && this.gravity == Gravity.START)) {
                iArr2[0] = calculateDistanceToEnd(view, getVerticalHelper(linearLayoutManager));
            } else {
                iArr2[0] = calculateDistanceToStart(view, getVerticalHelper(linearLayoutManager));
            }
        } else if (linearLayoutManager.auX()) {
            // TOP uses calculateDistanceToEnd, BOTTOM calculateDistanceToStart.
            iArr2[1] = this.gravity == Gravity.TOP ? calculateDistanceToEnd(view, getHorizontalHelper(linearLayoutManager)) : calculateDistanceToStart(view, getHorizontalHelper(linearLayoutManager));
        }
        return iArr2;
    }

    /**
     * Needs an attached recyclerView. With z true it starts a smooth scroll toward adapter
     * position i, stored in the scroller's Code field. With z false it jumps by the snap distance,
     * but only if position i's view holder is currently laid out. Returns true once a scroll
     * starts, false when the layout manager, scroller or holder is missing.
     */
    public final boolean scrollToSnapPosition(int i, boolean z) {
        if (recyclerView.getLayoutManager() != null) {
            if (z) {
                RecyclerView.SmoothScroller smoothScroller = createScroller(recyclerView.getLayoutManager());
                if (smoothScroller != null) {
                    smoothScroller.Code = i;
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    return true;
                }
            } else {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    int[] distances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), viewHolder.itemView);
                    recyclerView.scrollBy(distances[0], distances[1]);
                    return true;
                }
            }
        }
        return false;
    }
}
