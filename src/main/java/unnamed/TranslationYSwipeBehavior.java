/*
 * Vertical variant of an over-scroll effect that moves views through translationY. Its animation
 * part starts from the view's current translation, with the view's height as the maximum offset.
 * Its motion part accepts only drags that have history and are mostly vertical.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class TranslationYSwipeBehavior extends OverScrollEffect
{
    public TranslationYSwipeBehavior(final OverScrollAdapter adapter) {
        super(adapter, -2.0f, 3.0f, 1.0f);
    }
    
    @Override
    public OverScrollEffect.AnimationAttributes createAnimationAttributes() {
        return new TranslationYInitializer();
    }
    
    @Override
    public OverScrollEffect.MotionAttributes createMotionAttributes() {
        return new TranslationYTracker();
    }
    
    @Override
    public void translateView(final View view, final float translationY) {
        view.setTranslationY(translationY);
    }
    
    @Override
    public void translateViewAndEvent(final View view, final float translationY, final MotionEvent motionEvent) {
        view.setTranslationY(translationY);
        // Offsets the event by the new translation minus the pointer's Y, which puts the first
        // pointer at Y equal to translationY; for example, Y 40 and translation 10 shift the event
        // by -30.
        motionEvent.offsetLocation(0.0f, translationY - motionEvent.getY(0));
    }
    
    public static class TranslationYInitializer extends OverScrollEffect.AnimationAttributes
    {
        public TranslationYInitializer() {
            super();
            this.property = View.TRANSLATION_Y;
        }
        
        @Override
        public void init(final View view) {
            this.offset = view.getTranslationY();
            this.maxOffset = (float)view.getHeight();
        }
    }
    
    public static class TranslationYTracker extends OverScrollEffect.MotionAttributes
    {
        @Override
        public boolean init(final View view, final MotionEvent motionEvent) {
            // With no history there is no earlier point to measure a delta from, so the motion is
            // rejected.
            if (motionEvent.getHistorySize() == 0) {
                return false;
            }
            // The delta is the first pointer's current Y minus its oldest recorded Y; for example,
            // 120 minus 100 gives 20, which sets forward to true.
            final float n = motionEvent.getY(0) - motionEvent.getHistoricalY(0, 0);
            // Ignore motions that are mostly horizontal
            if (Math.abs(motionEvent.getX(0) - motionEvent.getHistoricalX(0, 0)) > Math.abs(n)) {
                return false;
            }
            // State is written only after both checks pass, so a rejected motion leaves the
            // previous values in place.
            this.absOffset = view.getTranslationY();
            this.deltaOffset = n;
            this.forward = n > 0.0f;
            return true;
        }
    }
}
