package unnamed;

import android.view.View;

/**
 * Events of a shard animation, each with the view that was broken.
 */
public interface ShardAnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);

    void onAnimationRepeat(View view);
}
