/*
 * Window-insets listener that copies insets into a BottomSheetBehavior and pads the sheet view. It
 * records the top inset, adds the enabled bottom, left and right insets to the view's initial
 * padding, records the bottom gesture inset when its flag is set, then calls cOM1(false).
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 底部表单窗口边距监听器
 */
public class BottomSheetInsetsListener implements WindowInsetsListener2 {
    public final BottomSheetBehavior behavior;

    public final boolean applyTopPaddingConfig;

    public BottomSheetInsetsListener(BottomSheetBehavior behavior, boolean applyTopPaddingConfig) {
        this.behavior = behavior;
        this.applyTopPaddingConfig = applyTopPaddingConfig;
    }

    @Override
    public WindowInsetsCompat2 applyInsets(View view, WindowInsetsCompat2 insets, InsetsPadding initialPadding) {
        behavior.con = insets.getTopInset();
        final boolean isRtl = Preconditions2.isLayoutRtl(view);

        // Start from the view's current padding
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();

        if (behavior.AUx) {
            behavior.AUX = insets.getBottomInset();
            // Added to the initial padding, not the current one, so repeated passes do not stack:
            // initial 16 plus inset 48 gives 64 each time.
            bottomPadding = initialPadding.bottom + behavior.AUX;
        }

        if (behavior.auX) {
            // In RTL the left edge is the end side, so the initial end padding is used there.
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + insets.getLeftInset();
        }

        if (behavior.AuX) {
            rightPadding = insets.getRightInset() + (isRtl ? initialPadding.start : initialPadding.end);
        }

        // Top padding is kept as it is.
        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);

        if (applyTopPaddingConfig) {
            behavior.Aux = insets.impl.getGestureInsets().bottom;
        }

        if (behavior.AUx || applyTopPaddingConfig) {
            behavior.cOM1(false);
        }
        return insets;
    }
}
