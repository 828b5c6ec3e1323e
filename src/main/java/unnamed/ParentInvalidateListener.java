/*
 * Animation update listener that invalidates the parent of the host's outer container on every
 * frame, so the parent redraws as the animation runs. The host must be a Holder and that parent a
 * View, or the casts throw.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ParentInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Host host;
    public final View view;

    public ParentInvalidateListener(Host host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        ((View) ((Holder) host).outer.container.getParent()).invalidate();
    }
}
