/*
 * Animation listener that, when an animation ends, ends the container's transition for the view
 * and then calls the end callback, both on a later pass of the UI thread's queue.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public class ViewTransitionListener implements Animation.AnimationListener {

    public final AnimatorHost.EndCallback listener;

    public final ViewGroup container;

    public final View view;

    public ViewTransitionListener(AnimatorHost animatorHost, ViewGroup viewGroup, View view, AnimatorHost.EndCallback callback) {
        this.container = viewGroup;
        this.view = view;
        this.listener = callback;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting runs the work later, outside this animation callback, and not while the
        // animation is still reporting its end.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                ViewTransitionListener.this.container.endViewTransition(ViewTransitionListener.this.view);
                // The callback runs only after the view transition has ended.
                ViewTransitionListener.this.listener.onEnd();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
