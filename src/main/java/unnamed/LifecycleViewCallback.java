/*
 * Callback for a DeferredLifecycleHelper that, when a delegate is bound, replaces the content of a
 * FrameLayout with the view built by helper.Code's onCreateView. The inflater, parent and saved
 * state used for that call are captured at construction.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class LifecycleViewCallback implements LifecycleHelper {

    public final DeferredLifecycleHelper helper;
    public final FrameLayout layout;
    public final LayoutInflater inflater;
    public final ViewGroup parent;
    public final Bundle savedState;


    public LifecycleViewCallback(DeferredLifecycleHelper deferredLifecycleHelper, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.helper = deferredLifecycleHelper;
        this.layout = frameLayout;
        this.inflater = layoutInflater;
        this.parent = viewGroup;
        this.savedState = bundle;
    }

    @Override
    public final int getDelegateId() {
        // The same constant 2 is returned by every instance.
        return 2;
    }

    @Override
    public final void bindDelegate(LifecycleDelegate lifecycleDelegate) {
        // Clearing first means repeated binds leave only the newest view rather than stacking
        // them.
        this.layout.removeAllViews();
        // The view comes from helper.Code, not from the lifecycleDelegate argument.
        this.layout.addView(this.helper.Code.onCreateView(this.inflater, this.parent, this.savedState));
    }
}
