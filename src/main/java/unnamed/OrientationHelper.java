/*
 * Lets layout code measure and shift children along one axis without knowing which: subclasses
 * answer the edge, size, padding and mode queries, and create picks the subclass from the
 * orientation constant. startOffset holds an earlier total-space figure that getTotalSpaceChange
 * compares with the current one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    /**
     * Sentinel for no recorded startOffset.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final RecyclerView.com1 layoutManager;
    public int startOffset;
    public final Rect tmpRect;

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementEnd(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedMeasurementStart(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStart();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int i);

    /**
     * The second parameter is ignored; only the layout manager is kept.
     */
    public OrientationHelper(RecyclerView.com1 layoutManager, HorizontalOrientationHelper horizontalHelper) {
        this.startOffset = INVALID_SIZE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Example: startOffset 800 and total space now 1000 give 200. While startOffset is still the
     * sentinel the result is 0, which also avoids subtracting Integer.MIN_VALUE, an overflow.
     */
    public int getTotalSpaceChange() {
        if (INVALID_SIZE == this.startOffset) {
            return 0;
        }
        return getTotalSpace() - this.startOffset;
    }

    public static OrientationHelper create(RecyclerView.com1 layoutManager, int orientation) {
        if (orientation == HORIZONTAL) {
            return new HorizontalOrientationHelper(layoutManager);
        }
        if (orientation == VERTICAL) {
            return new VerticalOrientationHelper(layoutManager);
        }
        // Any value other than HORIZONTAL or VERTICAL is rejected.
        throw new IllegalArgumentException("invalid orientation");
    }
}
