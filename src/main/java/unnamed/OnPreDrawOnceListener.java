/*
 * Runs an action once, just before the view's next draw, and then removes itself as both pre-draw
 * and attach-state listener. If the view detaches first, it removes itself without running the
 * action. The observer is refreshed on attach because a view's ViewTreeObserver can change when
 * the view joins a window.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class OnPreDrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final Runnable action;

    public ViewTreeObserver observer;

    public final View view;

    public OnPreDrawOnceListener(View view, Runnable runnable) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = runnable;
    }

    public static OnPreDrawOnceListener register(View view, Runnable runnable) {
        // The null check runs first, so a null view fails with "view == null" rather than inside
        // the constructor.
        Objects.requireNonNull(view, "view == null");
        OnPreDrawOnceListener listener = new OnPreDrawOnceListener(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    public void detach() {
        // Removing a listener from a dead observer throws IllegalStateException, so removal falls
        // back to the view's current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        // Detaching before running the action means a redraw triggered by the action cannot call
        // it again.
        detach();
        this.action.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.observer = view.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        detach();
    }
}
