/*
 * Waits for a frame container to gain a parent before handing its view holder to a fragment
 * adapter's F method. Layout passes that happen while the container is still detached are ignored,
 * and the listener stays registered for them.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

// Once the container has a parent, stops listening and hands the holder to the adapter.
public class FragmentAttachListener implements View.OnLayoutChangeListener {
    public final FragmentStateAdapter adapter;
    public final FrameLayout container;
    public final FrameViewHolder holder;

    public FragmentAttachListener(FragmentStateAdapter adapter, FrameLayout container, FrameViewHolder holder) {
        super();
        this.adapter = adapter;
        this.container = container;
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if(this.container.getParent() != null) {
            // Unregistering before calling F makes the hand-off happen at most once, even if F
            // itself triggers another layout pass.
            this.container.removeOnLayoutChangeListener(((View.OnLayoutChangeListener)this));
            this.adapter.F(this.holder);
        }
    }
}
