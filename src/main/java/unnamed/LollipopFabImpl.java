/*
 * Floating action button behaviour built on the view's own elevation and translationZ.
 * setBackgroundTintList builds the background as a ripple over a shape drawable, with a border
 * layer under the shape when the border width is positive. setElevationAnimation installs a
 * StateListAnimator that maps pressed, focused, hovered, enabled, default and disabled states to
 * elevation and translationZ animations. On SDK 21 no StateListAnimator is installed; there
 * onStateChanged sets the values directly. getPadding and requiresShadowPadding follow the same
 * condition when deciding whether insets are reserved.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class LollipopFabImpl extends BaseFabImpl {

    /**
     * Reports itself stateful in every case.
     */
    public static class ShadowDrawable extends ShapeDrawableBase {
        public ShadowDrawable(ShapeState shapeState) {
            super(shapeState);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float getElevationCompat() {
        return this.view.getElevation();
    }

    @Override
    public void onElevationsChanged() {
    }

    @Override
    public void getPadding(Rect rect) {
        // When AUX is set on the delegate's owning button, the base class padding is used
        // unchanged.
        if (((FloatingActionButton.V) this.shadowViewDelegate).this$0.AUX) {
            super.getPadding(rect);
        } else if (!shouldExpandBounds()) {
            // The gap between sizeDimension and view.F() is split evenly on all four sides. For
            // example, 56 and 40 give 8 per side, and an odd gap such as 17 rounds down to 8.
            int padding = (this.sizeDimension - this.view.F()) / 2;
            rect.set(padding, padding, padding, padding);
        } else {
            // With expanded bounds the button reserves no padding at all.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onStateChanged(int[] iArr) {
        // Only SDK 21 applies elevation here; other levels rely on the animator set up in
        // setElevationAnimation.
        if (Build.VERSION.SDK_INT == 21) {
            if (this.view.isEnabled()) {
                this.view.setElevation(this.elevation);
                // Pressed takes precedence over focused or hovered; when none of the three
                // applies, translationZ drops to 0.
                if (this.view.isPressed()) {
                    this.view.setTranslationZ(this.pressedTranslationZ);
                } else if (!this.view.isFocused() && !this.view.isHovered()) {
                    this.view.setTranslationZ(0.0f);
                } else {
                    this.view.setTranslationZ(this.hoveredFocusedTranslationZ);
                }
            } else {
                // A disabled button is flattened completely.
                this.view.setElevation(0.0f);
                this.view.setTranslationZ(0.0f);
            }
        }
    }

    @Override
    public void setBackgroundTintList(ColorStateList colorStateList, PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        // Preconditions.checkNotNull throws NullPointerException if no shape state has been set.
        ShapeState state = Preconditions.checkNotNull(this.shapeState);
        this.shadowDrawable = new ShadowDrawable(state);
        this.shadowDrawable.setTintList(colorStateList);
        // A null mode leaves the drawable's tint mode as it was.
        if (mode != null) {
            this.shadowDrawable.setTintMode(mode);
        }
        this.shadowDrawable.initializeElevationOverlay(this.view.getContext());
        Drawable drawable;
        // A border is built only for a positive width; zero or a negative width leaves
        // borderDrawable null and uses the shape alone.
        if (i > 0) {
            Context context = this.view.getContext();
            BorderDrawable border = new BorderDrawable(Preconditions.checkNotNull(this.shapeState));
            int topOuterColor = ColorUtil.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int topInnerColor = ColorUtil.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int endInnerColor = ColorUtil.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int endOuterColor = ColorUtil.getColor(context, R.color.design_fab_stroke_end_outer_color);
            // The end colors go to the bottom strokes.
            border.topOuterStrokeColor = topOuterColor;
            border.topInnerStrokeColor = topInnerColor;
            border.bottomInnerStrokeColor = endInnerColor;
            border.bottomOuterStrokeColor = endOuterColor;
            float width = i;
            // The paint is updated and the shader invalidated only when the width changes; the
            // stroke is the width times 1.3333, so a width of 3 gives about 4.0.
            if (border.borderWidth != width) {
                border.borderWidth = width;
                border.paint.setStrokeWidth(width * 1.3333F);
                border.invalidateShader = true;
                border.invalidateSelf();
            }
            border.setBorderTint(colorStateList);
            this.borderDrawable = border;
            // LayerDrawable draws in array order, so the border is drawn first and the shape over
            // it.
            drawable = new LayerDrawable(new Drawable[]{Preconditions.checkNotNull(this.borderDrawable), Preconditions.checkNotNull(this.shadowDrawable)});
        } else {
            this.borderDrawable = null;
            drawable = this.shadowDrawable;
        }
        // The ripple color passes through RippleColors.sanitize. With a null mask the ripple is
        // clipped to the content drawable, and contentBackground and rippleDrawable hold the same
        // object.
        this.contentBackground = this.rippleDrawable = new RippleDrawable(RippleColors.sanitize(colorStateList2), drawable, null);
    }

    @Override
    public boolean requiresShadowPadding() {
        // Mirrors getPadding: padding is reserved when AUX is set or the bounds are not expanded.
        return ((FloatingActionButton.V) this.shadowViewDelegate).this$0.AUX || !shouldExpandBounds();
    }

    @Override
    public void setElevationAnimation(final float f, final float f2, final float f3) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 21) {
            // On SDK 21 only the drawable state is refreshed, and no animator is set.
            this.view.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first state spec that matches, so adding pressed first
            // makes it win over focused or hovered. f is the elevation, f3 the pressed
            // translationZ and f2 the translationZ for focused, hovered and enabled.
            stateListAnimator.addState(BaseFabImpl.PRESSED_STATE, createElevationAnimator(f, f3));
            stateListAnimator.addState(BaseFabImpl.FOCUSED_STATE, createElevationAnimator(f, f2));
            stateListAnimator.addState(BaseFabImpl.HOVERED_STATE, createElevationAnimator(f, f2));
            stateListAnimator.addState(BaseFabImpl.ENABLED_STATE, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList2 = new ArrayList();
            // The default state sets the elevation instantly and then lowers translationZ to 0
            // over 100 ms.
            arrayList2.add(ObjectAnimator.ofFloat(this.view, "elevation", f).setDuration(0L));
            // On SDK 22 to 24 an extra 100 ms step to the translationZ read here is played before
            // the drop to 0.
            if (sdkInt >= 22 && sdkInt <= 24) {
                ImageButton button = this.view;
                arrayList2.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, button.getTranslationZ()).setDuration(100L));
            }
            arrayList2.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[]) arrayList2.toArray(new Animator[0]));
            animatorSet.setInterpolator(BaseFabImpl.interpolator);
            stateListAnimator.addState(BaseFabImpl.DEFAULT_STATE, animatorSet);
            // The disabled state animates both elevation and translationZ to 0.
            stateListAnimator.addState(BaseFabImpl.DISABLED_STATE, createElevationAnimator(0.0f, 0.0f));
            this.view.setStateListAnimator(stateListAnimator);
        }
        // Padding is recomputed only when shadow padding is needed, under the same condition
        // getPadding uses.
        if (requiresShadowPadding()) {
            updatePadding();
        }
    }

    /**
     * Plays two animations together: elevation jumps to f in 0 ms, while translationZ moves to f2
     * over 100 ms with the shared interpolator.
     */
    public final Animator createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator duration = ObjectAnimator.ofFloat(this.view, "elevation", f).setDuration(0L);
        Animator duration2 = ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, f2).setDuration(100L);
        animatorSet.play(duration).with(duration2);
        animatorSet.setInterpolator(BaseFabImpl.interpolator);
        return animatorSet;
    }

    @Override
    public boolean shouldAddPadding() {
        return false;
    }

    @Override
    public void onCompatShadowChanged() {
    }
}
