/*
 * Passes each frame of a float value animation to the bottom sheet behavior's slide handler, so
 * the handler follows the sheet offset as it animates.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior bottomSheetBehavior;

    public BottomSheetOffsetListener(BottomSheetBehavior bottomSheetBehavior) {
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails. The handler is read on every
        // frame and may be null, in which case that frame is ignored.
        float value = (Float) animation.getAnimatedValue();
        SlideOffsetHandler handler = bottomSheetBehavior.D_2;
        if (handler != null) {
            handler.onSlide(value);
        }
    }
}
