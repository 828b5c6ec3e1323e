/*
 * Base fragment whose view comes from a binding that subclasses supply: onCreateView creates it,
 * runs initView, and returns its root. Subclasses that return true from usesEventBus stay
 * registered with the default EventBus from onAttach to onDestroy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment that inflates its view through a binding created by subclasses.
 */
public abstract class BaseBindingFragment<VB extends LayoutBinding> extends Fragment {
    public VB binding;
    public Context context;

    @Override
    public Context getContext() {
        // Returns the Context cached in onAttach, which is null before the first attach.
        return context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the fragment is not visible are dropped rather than passed to
        // super.
        if (this.isVisible()) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        try {
            this.binding = this.createBinding();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Binding could not be created", e);
        }
        // initView runs after binding is assigned, so subclasses can use binding inside it; a
        // failed createBinding aborts with IllegalStateException before initView.
        this.initView(savedInstanceState);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.usesEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // binding is cleared on destroy, so it is null afterwards.
        this.binding = null;
    }

    public abstract VB createBinding();

    /**
     * Override to return true to keep the fragment registered with EventBus from onAttach to
     * onDestroy.
     */
    public boolean usesEventBus() {
        return false;
    }

    public abstract void initView(Bundle bundle);
}
