package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the RAM boost screen (layout b4), built by DraviNiaActivity.getBinding: the root and
 * the container that holds the boost fragment.
 */
public final class ActivityDraviNiaBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final FrameLayout container;

    public ActivityDraviNiaBinding(ConstraintLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
