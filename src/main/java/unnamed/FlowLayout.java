/*
 * Places children left to right in rows and starts a new row when the next child would cross the
 * right edge, unless singleLine is set. onMeasure measures each visible child and runs the
 * wrapping walk to find the widest row and the bottom of the last child, then fits those to the
 * parent's specs. onLayout repeats the walk with the measured sizes, mirrors x positions in
 * right-to-left layouts and tags each child with its row index. itemSpacing separates children
 * within a row and lineSpacing separates rows.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.atomic.AtomicInteger;

public class FlowLayout extends ViewGroup {
    public int itemSpacing;
    public int lineSpacing;
    /**
     * Rows used by the last layout pass, or 0 when there are no children.
     */
    public int rowCount;
    /**
     * When true nothing wraps, so every child stays in one row even past the right edge.
     */
    public boolean singleLine = false;

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int i5;
        int i6;
        int i7;
        int i8;
        if (getChildCount() == 0) {
            this.rowCount = 0;
            return;
        }
        this.rowCount = 1;
        AtomicInteger atomicInteger = ViewCompat.nextGeneratedId;
        // Layout direction 1 is right-to-left. In that case the start padding is the right padding
        // and each child's x range is mirrored when placed.
        boolean z2 = ViewCompat.ViewCompatImpl.getLayoutDirection(this) == 1;
        if (z2) {
            i5 = getPaddingRight();
        } else {
            i5 = getPaddingLeft();
        }
        if (z2) {
            i6 = getPaddingLeft();
        } else {
            i6 = getPaddingRight();
        }
        int rowBottom = getPaddingTop();
        // Wrap limit measured from this view's left edge: the view width minus the end padding.
        int i9 = (i3 - i) - i6;
        int i10 = 0;
        int i11 = i5;
        int i12 = rowBottom;
        while (i10 < getChildCount()) {
            View childAt = getChildAt(i10);
            // Gone children (visibility 8) take no space and are tagged with row index -1.
            if (childAt.getVisibility() == 8) {
                childAt.setTag(R.id.row_index_key, -1);
            } else {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    i8 = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    i7 = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                } else {
                    i7 = 0;
                    i8 = 0;
                }
                int i13 = i11 + i8;
                // Example: with a limit of 300, cursor 250, start margin 0 and width 80, 330
                // exceeds 300 and the child wraps. The new row starts lineSpacing below rowBottom,
                // which is the bottom of the most recently placed child.
                if (childAt.getMeasuredWidth() + i13 > i9 && !this.singleLine) {
                    // Wrap to a new row below the last placed child
                    i12 = rowBottom + this.lineSpacing;
                    this.rowCount++;
                    i11 = i5;
                }
                // Zero-based row index, stored as a tag on the child under R.id.row_index_key.
                childAt.setTag(R.id.row_index_key, Integer.valueOf(this.rowCount - 1));
                int i14 = i11 + i8;
                int measuredWidth = childAt.getMeasuredWidth() + i14;
                rowBottom = childAt.getMeasuredHeight() + i12;
                // In right-to-left layouts the edges are mirrored against the limit. With limit
                // 300, cursor 10, start margin 4 and width 50, the child spans 236 to 286.
                if (z2) {
                    childAt.layout(i9 - measuredWidth, i12, i9 - i11 - i8, rowBottom);
                } else {
                    childAt.layout(i14, i12, measuredWidth, rowBottom);
                }
                // Moves the cursor past both margins, the width and itemSpacing. For example,
                // margins of 4 and 4, width 50 and spacing 8 advance it by 66.
                i11 += i8 + i7 + childAt.getMeasuredWidth() + this.itemSpacing;
            }
            i10++;
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        int i3;
        int i4;
        int i5;
        int size = View.MeasureSpec.getSize(i);
        int mode = View.MeasureSpec.getMode(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int mode2 = View.MeasureSpec.getMode(i2);
        // Only AT_MOST (Integer.MIN_VALUE) and EXACTLY (1073741824) bound the width. UNSPECIFIED
        // makes the limit effectively unbounded, so nothing wraps.
        if (mode != Integer.MIN_VALUE && mode != 1073741824) {
            i3 = Integer.MAX_VALUE;
        } else {
            i3 = size;
        }
        int paddingLeft = getPaddingLeft();
        int rowBottom = getPaddingTop();
        // Despite its name, this is the wrap limit: the available width minus the right padding.
        int paddingRight = i3 - getPaddingRight();
        int i6 = rowBottom;
        int paddingLeft2 = paddingLeft;
        int i7 = 0;
        for (int i9 = 0; i9 < getChildCount(); i9++) {
            View childAt = getChildAt(i9);
            if (childAt.getVisibility() != 8) {
                // measureChild accounts for this view's padding but not for the child's margins.
                measureChild(childAt, i, i2);
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    i5 = marginLayoutParams.leftMargin + 0;
                    i4 = marginLayoutParams.rightMargin + 0;
                } else {
                    i4 = 0;
                    i5 = 0;
                }
                int i10 = paddingLeft2 + i5;
                if (childAt.getMeasuredWidth() + i10 > paddingRight && !this.singleLine) {
                    paddingLeft2 = getPaddingLeft();
                    i6 = rowBottom + this.lineSpacing;
                }
                int measuredWidth = paddingLeft2 + i5 + childAt.getMeasuredWidth();
                rowBottom = childAt.getMeasuredHeight() + i6;
                // Keeps the largest right edge of any child, excluding its right margin, so the
                // result is the widest row and not a sum of widths.
                if (measuredWidth > i7) {
                    i7 = measuredWidth;
                }
                paddingLeft2 += i5 + i4 + childAt.getMeasuredWidth() + this.itemSpacing;
                // Only the last child's right margin is added to the width, and only when that
                // child is visible.
                if (i9 == getChildCount() - 1) {
                    i7 += i4;
                }
            }
        }
        int paddingRight2 = getPaddingRight() + i7;
        int paddingBottom = getPaddingBottom() + rowBottom;
        // On each axis, AT_MOST caps the content size at the spec size, EXACTLY uses the spec size
        // and UNSPECIFIED keeps the content size.
        if (mode != Integer.MIN_VALUE) {
            if (mode == 1073741824) {
                paddingRight2 = size;
            }
        } else {
            paddingRight2 = Math.min(paddingRight2, size);
        }
        if (mode2 != Integer.MIN_VALUE) {
            if (mode2 != 1073741824) {
                size2 = paddingBottom;
            }
        } else {
            size2 = Math.min(paddingBottom, size2);
        }
        setMeasuredDimension(paddingRight2, size2);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Both spacings default to 0 when the attributes are absent. singleLine is not read here
        // and stays false unless set in code.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.FlowLayout, 0, 0);
        this.lineSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0);
        this.itemSpacing = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0);
        typedArray.recycle();
    }
}
