package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

/**
 * Enables auto-scrolling of a {@link ListView} in response to a touch event.
 * <p>
 * The {@link #isEnabled} field controls whether the helper responds to touch
 * events. By default the helper is not enabled.
 * <p>
 * When the helper is enabled, it listens for touch events near the edges of the view. When an
 * event occurs inside an edge region, the list is scrolled.
 * <p>
 * The speed and direction of the scrolling motion depends upon the position of the {@link
 * MotionEvent} relative to the view bounds, the {@link #edgeType edge type}, and the configured
 * edge ratios, acceleration factors and velocities. For more information on how these values
 * affect the computed velocities, see {@link #computeScrollDelta}.
 */
public abstract class ListViewAutoScroller implements View.OnTouchListener {

    /**
     * Edge type whose activation area starts at the view bounds and extends inward. Moving outside
     * the view bounds keeps scrolling going.
     */
    private static final int
            EDGE_TYPE_INSIDE_EXTEND = 1;

    /**
     * Used to identify the horizontal axis.
     */
    private static final int HORIZONTAL = 0;

    /**
     * Used to identify the vertical axis.
     */
    private static final int VERTICAL = 1;

    /**
     * Duration to go from 0 to full scrolling velocity, in milliseconds.
     */
    static final int rampUpDuration = 500;

    /**
     * Velocities in dp per second. The constructor scales them to pixels per millisecond for the
     * current display density.
     */
    private static final float MAX_VELOCITY_DP = 1575;
    private static final float MIN_VELOCITY_DP = 315;

    /**
     * Amount of time to go from full scrolling velocity to standstill when scrolling stops.
     */
    private static final int rampDownDuration = 500;

    /**
     * The tap timeout, used as the initial delay before scrolling starts.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();

    /**
     * Interpolator used for easing velocity as a function of the edge position.
     */
    public final Interpolator interpolator;

    /**
     * Target view to scroll.
     */
    public final View targetView;

    /**
     * Whether the helper currently responds to touch events.
     */
    public boolean isEnabled;

    /**
     * Whether animation has started.
     */
    public boolean isScrolling;

    /**
     * Whether the scroller still has to be reset the next time the runnable runs.
     */
    public boolean startPending;

    /**
     * Runnable used to start scrolling.
     */
    public Runnable scrollRunnable;

    /**
     * Whether the start of scrolling has already been delayed once.
     */
    public boolean isDelayPosted;

    /**
     * Scroller for scrolling.
     */
    public final ScrollState scroller = new ScrollState();

    /**
     * Selects the formula in computeEdgeFactor. Type 0 and EDGE_TYPE_INSIDE_EXTEND measure depth
     * inside the bounds, and type 2 responds only outside them.
     */
    public int edgeType;

    /**
     * Relative size of the edge:target ratio used to determine the edge region that activates
     * scrolling.
     */
    public float[] edgeRatio = {0, 0};

    /**
     * The maximum edge size used to determine the edge region that activates scrolling.
     */
    public float[] maxEdgeDistance = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Factor with which to multiply the target view size to give the scrolling velocity.
     */
    public float[] accelerationFactor = {0, 0};

    /**
     * Minimum scrolling velocity.
     */
    public float[] minVelocity = {0, 0};

    /**
     * Maximum scrolling velocity.
     */
    public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Delay in milliseconds.
     */
    public int delayMillis;

    /**
     * Whether a cancel event has to be sent to the target view before scrolling.
     */
    public boolean needsCancelEvent;

    /**
     * @param targetView The target view to scroll.
     */
    public ListViewAutoScroller(View targetView) {
        // With its default factor this squares the edge factor, so speed rises slowly near the
        // inner border of an edge and quickly near the view bound.
        interpolator = new AccelerateInterpolator();
        this.targetView = targetView;

        // Pre-configure the scroll helper for an Android-standard appearance.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp per second to pixels per millisecond. At density 2, 1575 dp gives
        // (int)(3150.5) = 3150, so 3.15 px/ms, and 315 dp gives 0.63 px/ms.
        maxVelocity[HORIZONTAL] = maxVelocity[VERTICAL] = (int) (MAX_VELOCITY_DP * density + .5f) / 1000f;
        minVelocity[HORIZONTAL] = minVelocity[VERTICAL] = (int) (MIN_VELOCITY_DP * density + .5f) / 1000f;
        edgeType = EDGE_TYPE_INSIDE_EXTEND;
        maxEdgeDistance[HORIZONTAL] = maxEdgeDistance[VERTICAL] = Float.MAX_VALUE;
        // Each edge region is 20% of the touched view's size, so a 1000 px tall view scrolls
        // within 200 px of the top or bottom. maxEdgeDistance imposes no cap here.
        edgeRatio[HORIZONTAL] = edgeRatio[VERTICAL] = 0.2f;
        // Target velocity is this factor times the target size: 1000 px tall gives 1 px/ms before
        // the min/max clamp.
        accelerationFactor[HORIZONTAL] = accelerationFactor[VERTICAL] = 1e-3f;
        delayMillis = tapTimeout;

        // Lock scroll duration in place.
        scroller.rampUpDuration = rampUpDuration;
        scroller.rampDownDuration = rampDownDuration;
    }

    /**
     * @return {@code true} if the list can scroll in the current vertical direction
     */
    public boolean canScrollInDirection() {
        // Sign of the vertical velocity. When scrollY is 0, 0/0 is NaN and (int) NaN is 0, so the
        // method returns false.
        final int direction = (int) (scroller.scrollY / Math.abs(scroller.scrollY));
        final int xDirection = (int) (scroller.scrollX / Math.abs(scroller.scrollX));
        boolean canScrollInDirection = false;
        if (direction != 0) {
            // Requires this instance to be a ListViewEdgeScroller; any other subclass throws
            // ClassCastException here.
            final ListView listView = ((ListViewEdgeScroller) this).listView;
            final int count = listView.getCount();
            if (count == 0) {
                canScrollInDirection = false;
            } else {
                final int childCount = listView.getChildCount();
                final int firstPosition = listView.getFirstVisiblePosition();
                if (direction > 0) {
                    // Is there more content below?
                    canScrollInDirection = firstPosition + childCount < count
                            || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
                } else {
                    // Is there more content above?
                    canScrollInDirection = firstPosition > 0
                            || listView.getChildAt(0).getTop() < 0;
                }
            }
        }
        return canScrollInDirection;
    }

    /**
     * Computes the scrolling velocity along an axis for a touch at {@code position}.
     *
     * @param axis     The axis identifier, either {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param position The position of the motion event along the axis.
     * @param size     The size of the touched view along the axis.
     * @param maxSize  The size of the target view along the axis.
     * @return The signed scrolling velocity along the axis, or zero outside the edge regions.
     */
    public final float computeScrollDelta(int axis, float position, float size, float maxSize) {
        final float edge = clamp(edgeRatio[axis] * size, 0, maxEdgeDistance[axis]);
        final float leadingFactor = computeEdgeFactor(position, edge);
        // Trailing factor minus leading factor, positive near the bottom or right. With size 1000,
        // edge 200 and position 950, the trailing factor is 1 - 50/200 = 0.75, which interpolates
        // to 0.5625.
        final float edgeDelta = computeEdgeFactor(size - position, edge) - leadingFactor;
        float ret = 0;
        if (edgeDelta < 0) {
            ret = -interpolator.getInterpolation(-edgeDelta);
            ret = clamp(ret, -1, 1);
        } else if (edgeDelta > 0) {
            ret = interpolator.getInterpolation(edgeDelta);
            ret = clamp(ret, -1, 1);
        }
        // Outside both edge regions the result stays exactly 0, so minVelocity is not applied
        // there.
        if (ret == 0) {
            return 0;
        }
        final float acceleration = accelerationFactor[axis];
        final float minVelocity = this.minVelocity[axis];
        final float maxVelocity = this.maxVelocity[axis];
        // Continuing the example: maxSize 1000 gives target 1 px/ms, and 0.5625 px/ms is raised to
        // the 0.63 minimum at density 2.
        final float targetVelocity = acceleration * maxSize;
        if (ret > 0) {
            return clamp(ret * targetVelocity, minVelocity, maxVelocity);
        }
        // The negative branch clamps the magnitude, so min and max bound the speed in both
        // directions.
        return -clamp(-ret * targetVelocity, minVelocity, maxVelocity);
    }

    /**
     * Returns a value between 0 and 1 that tells how deep {@code position} lies inside an edge
     * region of size {@code edge}.
     */
    public final float computeEdgeFactor(float position, float edge) {
        // A zero edge turns the axis off and avoids dividing by zero below.
        if (edge == 0) {
            return 0;
        }
        float edgeFactor = 0;
        switch (edgeType) {
            case 0:
            case EDGE_TYPE_INSIDE_EXTEND:
                if (position < edge) {
                    if (position >= 0) {
                        edgeFactor = 1 - position / edge;
                    } else if (isScrolling && edgeType == EDGE_TYPE_INSIDE_EXTEND) {
                        edgeFactor = 1;
                    }
                }
                break;
            // Grows linearly with distance outside the bound: position -edge gives 1, and larger
            // values are clamped after interpolation.
            case 2:
                if (position < 0) {
                    edgeFactor = position / -edge;
                }
                break;
        }
        return edgeFactor;
    }

    /**
     * Stops scrolling, ramping the velocity down if scrolling has already started.
     */
    public final void stop() {
        // If the runnable has not yet reset the scroller, clearing isScrolling makes it return at
        // once with no ramp-down.
        if (startPending) {
            isScrolling = false;
        } else {
            final ScrollState scroller = this.scroller;
            final long now = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down lasts as long as the ramp-up ran, capped at rampDownDuration. Stopping
            // 200 ms in ramps down over 200 ms, and 800 ms in over 500 ms. Negative elapsed gives
            // 0.
            final int elapsed = (int) (now - scroller.startTime);
            int effectiveDuration = 0;
            if (elapsed > scroller.rampDownDuration) {
                effectiveDuration = scroller.rampDownDuration;
            } else if (elapsed >= 0) {
                effectiveDuration = elapsed;
            }
            scroller.effectiveDuration = effectiveDuration;
            // Must run before stopTime is set so computeWeight still takes the ramp-up branch and
            // returns a weight within 0 to 0.5.
            scroller.easingWeight = scroller.computeWeight(now);
            scroller.stopTime = now;
        }
    }

    /**
     * Always returns false so the target view still receives every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isEnabled) {
            return false;
        }
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                break;
            case MotionEvent.ACTION_DOWN:
                // Each new gesture sends one cancel event and delays its first start by
                // delayMillis.
                needsCancelEvent = true;
                isDelayPosted = false;
                // $FALL-THROUGH$
            case MotionEvent.ACTION_MOVE:
                final float x = computeScrollDelta(HORIZONTAL, event.getX(), v.getWidth(), targetView.getWidth());
                final float y = computeScrollDelta(VERTICAL, event.getY(), v.getHeight(), targetView.getHeight());
                scroller.scrollX = x;
                scroller.scrollY = y;
                // A scroll already in progress just picks up the new velocities; starting needs a
                // direction the list can still move in.
                if (!isScrolling && canScrollInDirection()) {
                    if (scrollRunnable == null) {
                        scrollRunnable = new ScrollRunnable();
                    }
                    isScrolling = true;
                    startPending = true;
                    // Only the first start in a gesture is delayed; later restarts in the same
                    // gesture run immediately.
                    if (isDelayPosted || delayMillis <= 0) {
                        scrollRunnable.run();
                    } else {
                        ViewSupport.AnimationCalls.postOnAnimationDelayed(targetView, scrollRunnable, delayMillis);
                    }
                    isDelayPosted = true;
                }
                break;
        }
        return false;
    }

    /**
     * Runnable that scrolls the list once per animation frame while scrolling is active.
     */
    public class ScrollRunnable implements Runnable {

        @Override
        public void run() {
            // A posted run that fires after stop() cleared the flag does nothing.
            if (!isScrolling) {
                return;
            }

            if (startPending) {
                startPending = false;
                // Reset the scroller for a new scrolling sequence.
                final ScrollState scroller = ListViewAutoScroller.this.scroller;
                final long currentTime = AnimationUtils.currentAnimationTimeMillis();
                scroller.startTime = currentTime;
                // Stop time -1 keeps computeWeight in the ramp-up branch.
                scroller.stopTime = -1;
                scroller.lastUpdateTime = currentTime;
                scroller.easingWeight = 0.5f;
                scroller.scrollXDelta = 0;
                scroller.scrollYDelta = 0;
            }

            final ScrollState scroller = ListViewAutoScroller.this.scroller;
            // Scrolling is finished once the ramp-down after the stop time has passed.
            if (scroller.stopTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveDuration) {
                isScrolling = false;
                return;
            }

            if (canScrollInDirection()) {
                // Sent once per gesture so the target view drops the touch it was tracking before
                // programmatic scrolling begins.
                if (needsCancelEvent) {
                    needsCancelEvent = false;
                    final long eventTime = SystemClock.uptimeMillis();
                    final MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime,
                            MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    targetView.onTouchEvent(cancel);
                    cancel.recycle();
                }

                // A zero update time means the reset above never ran.
                if (scroller.lastUpdateTime == 0) {
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                final long now = AnimationUtils.currentAnimationTimeMillis();
                final float normalizedTime = scroller.computeWeight(now);
                final long timePassed = now - scroller.lastUpdateTime;
                scroller.lastUpdateTime = now;
                // The factor 4w - 4w² is 0 at w = 0, 1 at w = 0.5 and 0 at w = 1. At w = 0.25 it
                // is 0.75, so a 16 ms frame at 1 px/ms moves 12 px.
                final float scale = timePassed * (4.0f * normalizedTime + -4.0f * normalizedTime * normalizedTime);

                // The int cast truncates toward zero, so sub-pixel movement is dropped each frame.
                scroller.scrollXDelta = (int) (scroller.scrollX * scale);
                scroller.scrollYDelta = (int) (scale * scroller.scrollY);

                // Only the vertical delta is applied to the list.
                ListViewSupport.scrollListBy(((ListViewEdgeScroller) ListViewAutoScroller.this).listView,
                        scroller.scrollYDelta);
                // Reposts itself every frame until the ramp-down ends or the list can't move
                // further.
                ViewSupport.AnimationCalls.postOnAnimation(targetView, this);
            } else {
                // Reaching the end of the list ends scrolling; a later move event can start it
                // again.
                isScrolling = false;
            }
        }
    }

    /**
     * Clamps a value to a specified range.
     *
     * @param value      The value to clamp.
     * @param min The lower bound of the range.
     * @param max The upper bound of the range.
     * @return The clamped value.
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        }
        return value;
    }

    /**
     * Holds the timing and velocity state of the scroller.
     */
    public static class ScrollState {
        /**
         * Scroll deltas in x and y computed for the most recent animation frame.
         */
        public int scrollXDelta = 0;
        public int scrollYDelta = 0;
        /**
         * Target scrolling velocities in x and y.
         */
        public float scrollX, scrollY;
        /**
         * Animation time at which scrolling started.
         */
        public long startTime = Long.MIN_VALUE;
        /**
         * Animation time at which scrolling was stopped, or <code>-1</code> if
         * scrolling hasn't been stopped yet.
         */
        public long stopTime = -1;
        /**
         * Time at which the scrolling deltas were last computed.
         */
        public long lastUpdateTime = 0;
        /**
         * Weight reached when scrolling was stopped, used as the start of the ramp-down.
         */
        public float easingWeight;

        /**
         * Duration for which scrolling ramps up to full velocity.
         */
        public int rampUpDuration;

        /**
         * Maximum duration of the ramp-down after scrolling stops.
         */
        public int rampDownDuration;

        /**
         * Duration of the current ramp-down.
         */
        public int effectiveDuration;

        /**
         * Compute normalized scroller weight.
         *
         * @param currentTime Animation time value to use for comparison.
         * @return Scroller weight from the range of 0.0f to 1.0f
         */
        public final float computeWeight(long currentTime) {
            // Weight runs 0 to 0.5 during ramp-up and then from 1 - easingWeight up to 1 after
            // stopping. 250 ms into a 500 ms ramp-up gives 0.25.
            if (currentTime < startTime) {
                return 0f;
            } else if (stopTime < 0 || currentTime < stopTime) {
                // Ramp-up value encoded in the range 0-0.5.
                return 0.5f * clamp((currentTime - startTime) / (float) rampUpDuration, 0, 1);
            }
            final float summand = easingWeight;
            // Compute the remaining amount.
            final long remainingTime = currentTime - stopTime;
            final float sum = clamp(remainingTime / (float) effectiveDuration, 0, 1);
            // With easingWeight 0.5, halfway through the ramp-down gives 0.5 + 0.25 = 0.75.
            return (1 - summand) + summand * sum;
        }
    }

}
