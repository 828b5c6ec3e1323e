/*
 * Answers the layout manager's start, end, size and padding queries for the horizontal axis by
 * reading values from the wrapped layout manager. Child measurements add the left and right
 * margins, and other-axis measurements add the top and bottom margins. getEnd,
 * getStartAfterPadding and getEndPadding supply AuX, com2() and Com2(), and the end-after-padding
 * and total-space results are derived from them.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalOrientationHelper extends OrientationHelperBase {
    public HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager, null);
    }

    @Override
    public int getEnd() {
        return this.layoutManager.AuX;
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.com2();
    }

    @Override
    public int getModeInOther() {
        return this.layoutManager.auX;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // If pRN returns 200 and both margins are 8, the result is 216.
        return this.layoutManager.pRN(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The same sum as getDecoratedMeasurement, but using PrN and the top and bottom margins.
        return this.layoutManager.PrN(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting leftMargin moves the start out past the margin: a prN of 100 with leftMargin
        // 8 gives 92.
        return this.layoutManager.prN(view) - params.leftMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Adding rightMargin moves the end out past the margin: a PRN of 300 with rightMargin 8
        // gives 308.
        return this.layoutManager.PRN(view) + params.rightMargin;
    }

    @Override
    public int getTransformedStartWithDecoration(View view) {
        // tmpRect is scratch space from the base class that each call overwrites, so its edge is
        // read back straight away.
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.left;
    }

    @Override
    public int getTransformedEndWithDecoration(View view) {
        this.layoutManager.getTransformedBoundingBox(view, true, this.tmpRect);
        return this.tmpRect.right;
    }

    @Override
    public int getTotalSpace() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // With AuX 1080, com2() 16 and Com2() 24, the result is 1040, which equals
        // getEndAfterPadding() minus getStartAfterPadding().
        return (layoutManager.AuX - layoutManager.com2()) - this.layoutManager.Com2();
    }

    @Override
    public void offsetChildren(int i) {
        this.layoutManager.com4(i);
    }

    @Override
    public int getEndAfterPadding() {
        RecyclerView.LayoutManager layoutManager = this.layoutManager;
        // With the same numbers, the result is 1056.
        return layoutManager.AuX - layoutManager.Com2();
    }

    @Override
    public int getMode() {
        return this.layoutManager.AUx;
    }

    @Override
    public int getEndPadding() {
        return this.layoutManager.Com2();
    }
}
