/*
 * Drives a spring animation of one float property of a target object, one frame at a time. A
 * FrameScheduler calls onFrame with a frame time. The method treats this object as a
 * SpringAnimation, steps its SpringForce, clamps the result and writes it through
 * setValueAndNotify. When the spring settles or an end is requested, it unregisters from the
 * scheduler and calls the end listeners. The six ViewProperty constants wrap View scale, rotation
 * and alpha accessors, and the constructor picks the minimum visible change from whichever of them
 * is used.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements FrameScheduler.FrameCallback {

    /**
     * The private constructor allows subclasses only inside DynamicAnimation, such as the six
     * constants below.
     */
    public static abstract class ViewProperty extends AnimatableProperty<View> {

        private ViewProperty(String name) {
            super(name);
        }
    }

    public static final ViewProperty SCALE_X = new ViewProperty("scaleX") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleX(value);
        }

        @Override
        public float getValue(View object) {
            return object.getScaleX();
        }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty("scaleY") {
        @Override
        public void setValue(View view, float value) {
            view.setScaleY(value);
        }

        @Override
        public float getValue(View object) {
            return object.getScaleY();
        }
    };

    public static final ViewProperty ROTATION = new ViewProperty("rotation") {
        @Override
        public void setValue(View view, float value) {
            view.setRotation(value);
        }

        @Override
        public float getValue(View object) {
            return object.getRotation();
        }
    };

    public static final ViewProperty ROTATION_X = new ViewProperty("rotationX") {
        @Override
        public void setValue(View view, float value) {
            view.setRotationX(value);
        }

        @Override
        public float getValue(View object) {
            return object.getRotationX();
        }
    };

    public static final ViewProperty ROTATION_Y = new ViewProperty("rotationY") {
        @Override
        public void setValue(View view, float value) {
            view.setRotationY(value);
        }

        @Override
        public float getValue(View object) {
            return object.getRotationY();
        }
    };

    public static final ViewProperty ALPHA = new ViewProperty("alpha") {
        @Override
        public void setValue(View view, float value) {
            view.setAlpha(value);
        }

        @Override
        public float getValue(View object) {
            return object.getAlpha();
        }
    };

    /**
     * property and target are stored untyped; the generic constructor ties both to the same K, so
     * property.setValue(target, ...) matches.
     */
    public final AnimatableProperty property;
    public final Object target;

    public float velocity = 0;
    public float value = Float.MAX_VALUE;

    public boolean running = false;

    public boolean startRequested = false;

    public float minVisibleChange;

    /**
     * The lower bound applied to each stepped value; the upper bound is Float.MAX_VALUE.
     */
    public float minValue = -Float.MAX_VALUE;
    /**
     * Zero means no frame has been seen yet. onFrame sets it on the first frame and resets it to 0
     * on finishing, so a later run starts over from the first-frame path.
     */
    public long lastFrameTime = 0;

    public final ArrayList<OnAnimationEndListener> endListeners = new ArrayList<>();
    public final ArrayList<OnAnimationUpdateListener> updateListeners = new ArrayList<>();

    public static class MassState {
        public float value;
        public float velocity;
    }

    public <K> DynamicAnimation(final K object, final AnimatableProperty<K> property) {
        target = object;
        this.property = property;
        // Properties are matched by identity against the constants: rotations get 0.1, alpha and
        // scale get 0.00390625 (1/256), and any other property gets 1.
        if (this.property == ROTATION || this.property == ROTATION_X || this.property == ROTATION_Y) {
            minVisibleChange = 0.1f;
        } else if (this.property == ALPHA) {
            minVisibleChange = 0.00390625f;
        } else if (this.property == SCALE_X || this.property == SCALE_Y) {
            minVisibleChange = 0.00390625f;
        } else {
            minVisibleChange = 1f;
        }
    }

    public interface OnAnimationEndListener {

        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    public interface OnAnimationUpdateListener {

        void onAnimationUpdate(DynamicAnimation animation, float value, float velocity);
    }

    public static <T> void removeNullEntries(ArrayList<T> list) {
        // Walks backward so that removing an entry never shifts the indexes still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null) {
                list.remove(i);
            }
        }
    }

    @Override
    public boolean onFrame(long frameTime) {
        long previousFrameTime = lastFrameTime;
        // The first frame has no interval to step over, so the current value is only pushed to the
        // target and listeners, and returning false keeps the animation running.
        if (previousFrameTime == 0) {
            lastFrameTime = frameTime;
            setValueAndNotify(value);
            return false;
        }
        long deltaT = frameTime - previousFrameTime;
        lastFrameTime = frameTime;
        // The stepping logic needs this object to be a SpringAnimation; the cast throws
        // ClassCastException for any other subclass.
        SpringAnimation animation = (SpringAnimation) this;
        boolean finalState;
        // A requested end applies any pending final position, snaps the value to it with zero
        // velocity and finishes this frame without stepping.
        if (animation.endRequested) {
            float pendingPosition = animation.pendingPosition;
            if (pendingPosition != Float.MAX_VALUE) {
                animation.springForce.finalPosition = pendingPosition;
                animation.pendingPosition = Float.MAX_VALUE;
            }
            animation.value = (float) animation.springForce.finalPosition;
            animation.velocity = 0.0F;
            animation.endRequested = false;
            finalState = true;
        } else {
            // Float.MAX_VALUE in pendingPosition means no change is pending.
            if (animation.pendingPosition != Float.MAX_VALUE) {
                // Advance in two half steps, moving to the pending final position in between.
                SpringForce force = animation.springForce;
                double finalPosition = force.finalPosition;
                double currentValue = animation.value;
                double currentVelocity = animation.velocity;
                // Integer halving: a 17 ms frame is stepped as two 8 ms halves, so an odd
                // millisecond is dropped.
                long halfDeltaT = deltaT / 2L;
                MassState massState = force.updateValues(currentValue, currentVelocity, halfDeltaT);
                SpringForce nextForce = animation.springForce;
                nextForce.finalPosition = animation.pendingPosition;
                animation.pendingPosition = Float.MAX_VALUE;
                MassState nextState = nextForce.updateValues(massState.value, massState.velocity, halfDeltaT);
                animation.value = nextState.value;
                animation.velocity = nextState.velocity;
            } else {
                MassState massState = animation.springForce.updateValues(animation.value, animation.velocity, deltaT);
                animation.value = massState.value;
                animation.velocity = massState.velocity;
            }
            // Clamps the stepped value to the range [minValue, Float.MAX_VALUE].
            animation.value = Math.max(animation.value, animation.minValue);
            animation.value = Math.min(animation.value, Float.MAX_VALUE);
            float currentValue = animation.value;
            float currentVelocity = animation.velocity;
            SpringForce force = animation.springForce;
            // Both the velocity and the distance from the final position must be under their
            // thresholds. The value then snaps exactly to the final position, so the last frame
            // lands on it.
            if (Math.abs(currentVelocity) < force.velocityThreshold
                    && Math.abs(currentValue - (float) force.finalPosition) < force.valueThreshold) {
                animation.value = (float) animation.springForce.finalPosition;
                animation.velocity = 0.0F;
                finalState = true;
            } else {
                finalState = false;
            }
        }
        // value is the same field the SpringAnimation view just updated; it is clamped again
        // before being written to the property.
        value = (float) Math.min(value, Float.MAX_VALUE);
        value = (float) Math.max(value, minValue);
        setValueAndNotify(value);

        if (finalState) {
            startRequested = false;
            FrameScheduler scheduler = FrameScheduler.getInstance();
            // The slot in the scheduler's callbacks list is set to null instead of being removed,
            // which leaves the other entries at their indexes, and listDirty is raised.
            scheduler.pendingCallbacks.remove(this);
            int index = scheduler.callbacks.indexOf(this);
            if (index >= 0) {
                scheduler.callbacks.set(index, null);
                scheduler.listDirty = true;
            }
            lastFrameTime = 0;
            running = false;
            // End listeners receive canceled = false; null slots are skipped and then purged after
            // the loop.
            for (int i = 0; i < endListeners.size(); i++) {
                if (endListeners.get(i) != null) {
                    endListeners.get(i).onAnimationEnd(this, false, value, velocity);
                }
            }
            removeNullEntries(endListeners);
        }
        // true tells the caller that the animation has finished.
        return finalState;
    }

    /**
     * Listeners receive this.value rather than the argument; both calls in onFrame pass the field
     * itself, so the two agree there.
     */
    public void setValueAndNotify(float value) {
        property.setValue(target, value);
        for (int i = 0; i < updateListeners.size(); i++) {
            if (updateListeners.get(i) != null) {
                updateListeners.get(i).onAnimationUpdate(this, this.value, velocity);
            }
        }
        removeNullEntries(updateListeners);
    }
}
