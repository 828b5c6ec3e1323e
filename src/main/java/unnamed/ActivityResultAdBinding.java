package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The pass-through screen before the boost result (layout activity_result_ad): its root only.
 */
public final class ActivityResultAdBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public ActivityResultAdBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
