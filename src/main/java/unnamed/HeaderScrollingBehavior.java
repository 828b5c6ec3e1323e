/*
 * Lays out a scrolling child beneath a header view inside a CoordinatorLayout. It casts itself to
 * AppBarLayout.ScrollingViewBehavior to find that header among the child's dependencies.
 * onMeasureChild sizes a match_parent or wrap_content child against the space below the header.
 * layoutChild places the child under the header's bottom edge, shifts it up by getOverlapOffset
 * and records the result in childOffset, which it resets to 0 when there is no header.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public abstract class HeaderScrollingBehavior extends ViewOffsetBehavior<View> {

    /**
     * Both rects are reused on every layoutChild call as scratch space for the available area and
     * the gravity result.
     */
    public final Rect tempRect = new Rect();
    public final Rect outRect = new Rect();
    /**
     * Distance from the header's bottom to the child's top as placed by gravity, before the
     * overlap shift; 0 when no header was found.
     */
    public int childOffset = 0;
    // 高度补偿
    public int overlapTop;

    public HeaderScrollingBehavior() {}

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(
            CoordinatorLayout parent,
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        final int childLpHeight = child.getLayoutParams().height;
        // Fixed-height children return false, leaving measurement to the parent's default.
        if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // If the child's height is match_parent/wrap_content then measure it
            // against the space left by the header it depends on.
            final List<View> dependencies = parent.B(child);
            final AppBarLayout header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);
            if (header != null) {
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                if (availableHeight > 0) {
                    // When the header fits system windows, the top and bottom insets are added
                    // back to the available height, as long as the parent's cOn insets exist.
                    if (ViewCompat.Impl.getFitsSystemWindows(header)) {
                        final WindowInsetsCompat2 insets = parent.cOn;
                        if (insets != null) {
                            availableHeight +=
                                    insets.getSystemWindowInsetTop()
                                            + insets.getSystemWindowInsetBottom();
                        }
                    }
                } else {
                    // There's no given height constraint from the parent.
                    // Use parent height as the available height
                    availableHeight = parent.getHeight();
                }

                // Add the header's scroll range and take away the header's own height
                final int height = availableHeight + header.F() - header.getMeasuredHeight();
                final int heightMeasureSpec;
                // match_parent forces exactly that height, while wrap_content may use up to it.
                if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
                }

                parent.onMeasureChild(
                        child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);
                // True tells the layout that this behavior has measured the child itself.
                return true;
            }
        }
        return false;
    }


    @Override
    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        final List<View> dependencies = parent.B(child);
        final View header = ((AppBarLayout.ScrollingViewBehavior) this).findFirstDependency(dependencies);

        if (header != null) {
            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            final Rect available = tempRect;
            // The bottom edge is the header's bottom plus the parent's height, so the area reaches
            // past the parent's bottom by as much as the header's bottom offset.
            available.set(
                    parent.getPaddingLeft() + lp.leftMargin,
                    header.getBottom() + lp.topMargin,
                    parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
                    header.getBottom()
                            + parent.getHeight()
                            - parent.getPaddingBottom()
                            - lp.bottomMargin);

            final WindowInsetsCompat2 parentInsets = parent.cOn;
            if (parentInsets != null
                    && ViewCompat.Impl.getFitsSystemWindows(parent)
                    && !ViewCompat.Impl.getFitsSystemWindows(child)) {
                // If we're set to handle insets but this child isn't, then it has been measured as
                // if there are no insets. We need to lay it out to match horizontally.
                // Top and bottom and already handled in the logic above
                available.left += parentInsets.getSystemWindowInsetLeft();
                available.right -= parentInsets.getSystemWindowInsetRight();
            }

            final Rect out = outRect;
            GravityUtil.applyGravity(
                    lp.I == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : lp.I,
                    child.getMeasuredWidth(),
                    child.getMeasuredHeight(),
                    available,
                    out,
                    layoutDirection);
            final int overlap = getOverlapOffset(header);
            child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
            // Example: header bottom 300, topMargin 16 and top gravity give out.top 316, so
            // childOffset is 16.
            childOffset = out.top - header.getBottom();
        } else {
            // Without a header, let the parent lay the child out
            parent.onLayoutChild(child, layoutDirection);
            childOffset = 0;
        }
    }

    /**
     * Returns how many pixels the child should be pulled up over the header, from 0 to overlapTop,
     * depending on the header's current offset; it returns 0 if overlapTop is 0 or the dependency
     * is not an AppBarLayout.
     */
    public final int getOverlapOffset(View dependency) {
        if (overlapTop != 0) {
            float overlapRatioForOffset = 0;
            if (dependency instanceof AppBarLayout) {
                final AppBarLayout abl = (AppBarLayout) dependency;
                final int totalScrollRange = abl.F();
                final int downScrollRange = abl.Z();
                int curOffset = 0;
                final CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) abl.getLayoutParams()).Code;
                if (behavior instanceof AppBarLayout.BaseBehavior) {
                    curOffset = ((AppBarLayout.BaseBehavior) behavior).NUl();
                }
                // While downScrollRange is non-zero and totalScrollRange + curOffset is at most
                // downScrollRange, the ratio stays 0 and the overlap is 0.
                if (downScrollRange != 0 && totalScrollRange + curOffset <= downScrollRange) {
                    // Keep the ratio at 0
                } else {
                    final int abScrollRange = totalScrollRange - downScrollRange;
                    if (abScrollRange != 0) {
                        // Example: totalScrollRange 400, downScrollRange 0 and curOffset -100 give
                        // a ratio of 0.75, so an overlapTop of 50 gives 37 after int truncation;
                        // curOffset 0 gives the full 50.
                        overlapRatioForOffset = 1f + (curOffset / (float) abScrollRange);
                    }
                }
            }

            final int overlapPixelsForOffset =
                    MathUtils.clamp((int) (overlapRatioForOffset * overlapTop), 0, overlapTop);
            return overlapPixelsForOffset;
        } else {
            return 0;
        }
    }

}
