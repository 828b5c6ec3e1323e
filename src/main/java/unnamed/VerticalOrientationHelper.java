/*
 * Maps OrientationHelper's start, end and size queries onto the vertical axis of a RecyclerView
 * layout manager: start is top, end is bottom, and the "other" axis is horizontal. Decorated
 * values combine the manager's decorated bounds with the child's layout margins. Padding-based
 * bounds come from the manager's height and its top and bottom padding. The two transformed
 * queries share mTmpRect as scratch space and read one edge from it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalOrientationHelper extends OrientationHelper {
    public VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        // The bounding box is taken after the view's transform, with decoration insets included,
        // so a moved or scaled child reports its visual bottom.
        mLayoutManager.getTransformedBoundingBox(view, true, mTmpRect);
        return mTmpRect.bottom;
    }

    @Override
    public void offsetChildren(int amount) {
        mLayoutManager.offsetChildrenVertical(amount);
    }

    @Override
    public int getTotalSpace() {
        // For example, a height of 1000 with top padding 20 and bottom padding 30 gives 950.
        return mLayoutManager.mHeight - mLayoutManager.getPaddingTop() -
                mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getDecoratedStart(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The top margin is subtracted so that the start lies outside the margin as well as the
        // decoration.
        return mLayoutManager.getDecoratedTop(view)
                - params.topMargin;
    }

    @Override
    public int getEnd() {
        return mLayoutManager.mHeight;
    }

    @Override
    public int getMode() {
        // This returns the MeasureSpec mode of the manager's height.
        return mLayoutManager.mHeightMode;
    }

    @Override
    public int getEndPadding() {
        return mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // For example, a decorated height of 100 with margins of 8 and 12 gives 120.
        return mLayoutManager.getDecoratedMeasuredHeight(view)
                + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getModeInOther() {
        return mLayoutManager.mWidthMode;
    }

    @Override
    public int getEndAfterPadding() {
        // For example, a height of 1000 with bottom padding 30 gives 970.
        return mLayoutManager.mHeight
                - mLayoutManager.getPaddingBottom();
    }

    @Override
    public int getDecoratedEnd(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The bottom margin is added so that the end lies past the margin as well as the
        // decoration.
        return mLayoutManager.getDecoratedBottom(view)
                + params.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                view.getLayoutParams();
        // The cross-axis size is measured the same way on width, using left and right margins.
        return mLayoutManager.getDecoratedMeasuredWidth(view)
                + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        // This matches the transformed end but reads the top edge of the same rectangle.
        mLayoutManager.getTransformedBoundingBox(view, true, mTmpRect);
        return mTmpRect.top;
    }

    @Override
    public int getStartAfterPadding() {
        return mLayoutManager.getPaddingTop();
    }
}
