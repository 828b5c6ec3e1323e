package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller for AutoScrollViewPager whose page-change animation lasts scrollFactor times as long as
 * the pager asks for (1.0 keeps the pager's own duration).
 */
public class SpeedScroller extends Scroller {

    public double scrollFactor = 1.0;

    public SpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * scrollFactor));
    }
}
