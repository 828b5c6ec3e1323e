/*
 * Starts a batch of queued add animations. For each holder it records the holder in the animator's
 * running add set, then fades its item view to full opacity over addDuration, with a
 * RemoveAnimatorListener attached. It then empties the batch and detaches it from the animator's
 * pending batches.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class AddAnimationTask implements Runnable {
    public final DefaultChangeAnimator itemAnimator;
    public final ArrayList holders;

    public AddAnimationTask(DefaultChangeAnimator defaultItemAnimator, ArrayList arrayList) {
        this.itemAnimator = defaultItemAnimator;
        this.holders = arrayList;
    }

    @Override
    public void run() {
        Iterator it = this.holders.iterator();
        while (it.hasNext()) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) it.next();
            DefaultChangeAnimator defaultItemAnimator = this.itemAnimator;
            Objects.requireNonNull(defaultItemAnimator);
            View view = holder.itemView;
            ViewPropertyAnimator animation = view.animate();
            // The holder is registered before the animation starts, so the listener created on the
            // next line can find it in addAnimations.
            defaultItemAnimator.addAnimations.add(holder);
            animation.alpha(1.0f).setDuration(defaultItemAnimator.addDuration).setListener(new RemoveAnimatorListener(defaultItemAnimator, holder, view, animation)).start();
        }
        // The batch is emptied first and then taken off additionsLists, so it is neither run again
        // nor kept as pending.
        this.holders.clear();
        this.itemAnimator.additionsLists.remove(this.holders);
    }
}
