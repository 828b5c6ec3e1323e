/*
 * Animator listener that, once the animation ends, makes one view and every view in an array
 * invisible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideViewsListener extends AnimatorListenerAdapter {

    public final View view;
    public final View[] views;

    public HideViewsListener(View view, View[] views2) {
        this.view = view;
        this.views = views2;
    }

    /**
     * Uses INVISIBLE, not GONE, so the views keep their layout space.
     */
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.view.setVisibility(View.INVISIBLE);
        int i = 0;
        // Walks the array by index until i reaches its length, so an empty array leaves only the
        // first view hidden, and a null array throws NullPointerException after that view is
        // hidden.
        while (true) {
            View[] viewArr = this.views;
            if (i < viewArr.length) {
                viewArr[i].setVisibility(View.INVISIBLE);
                i++;
            } else {
                return;
            }
        }
    }
}
