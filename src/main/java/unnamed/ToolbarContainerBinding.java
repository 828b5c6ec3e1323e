package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obleria.billing.view.ToolbarBack;

/**
 * The toolbar included in the boost result (layout toolbar_container): back arrow and title.
 */
public final class ToolbarContainerBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final ToolbarBack btToolbarBack;
    public final ConstraintLayout root;
    public final AppCompatTextView tvToolbarTitle;

    public ToolbarContainerBinding(ConstraintLayout rootView, ToolbarBack btToolbarBack, ConstraintLayout root,
                                   AppCompatTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.btToolbarBack = btToolbarBack;
        this.root = root;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
