/*
 * Shake listener that starts at most one shard animation on a layout. It prefers an animator the
 * factory already has for the layout and otherwise creates one aimed at a random point.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.widget.RelativeLayout;

import securitylock.fingerlock.core.FloatLockWindow;
import securitylock.fingerlock.features.fklockscreen.crackscreen.ShakeDetector;

public class ShakeAnimationTrigger implements ShakeDetector.Listener
{
	public final FloatLockWindow window;
	public ShardAnimator animator;
	public final RelativeLayout layout;
	public final AnimatorFactory animatorFactory;
	/**
	 * Set once the animation is started and never cleared, so later shakes never start it again.
	 */
	public boolean animationStarted;

	public ShakeAnimationTrigger(FloatLockWindow window, RelativeLayout layout, AnimatorFactory animatorFactory)
	{
		this.window = window;
		this.layout = layout;
		this.animatorFactory = animatorFactory;
		this.animationStarted = false;
	}

	@Override
	public void hearShake()
	{
		if (layout == null) return;

		// A factory-held animator replaces any earlier one; otherwise the previously stored
		// animator is kept.
		if (animatorFactory.getShardAnimator(layout) != null)
		{
			animator = animatorFactory.getShardAnimator(layout);
		}

		if (animator == null)
		{
			// New animator targets a random point derived from the window's context.
			Point toPoint = ImageUtils.randomPoint(window.context);
			EmptyMarker standardWriter = new EmptyMarker();
			animator = animatorFactory.createAnimator(layout, toPoint, standardWriter);
		}

		ValueAnimator current = animator;
		// Also skipped if the animator is already running.
		if (current != null && !current.isStarted() && !animationStarted)
		{
			animationStarted = true;
			animator.start();
		}
	}
}
