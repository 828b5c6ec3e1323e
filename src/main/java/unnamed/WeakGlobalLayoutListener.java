/*
 * Forwards global layout events to a listener held only weakly, so registering this wrapper with a
 * ViewTreeObserver does not keep that listener reachable. Once the listener has been collected,
 * the next layout event removes this wrapper from the observer returned by getObserver().
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends WeakViewHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;


    @Override
    public final void onGlobalLayout() {
        final ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener)this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            // the wrapped listener is gone, so stop listening
            ViewTreeObserver observer = this.getObserver();
            // When getObserver() returns null, nothing is removed.
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }

    }

    public WeakGlobalLayoutListener(View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(view);
        // Only a weak reference is kept, so forwarding lasts only while some other object holds
        // the listener strongly.
        this.listenerRef = new WeakReference(listener);
    }
}
