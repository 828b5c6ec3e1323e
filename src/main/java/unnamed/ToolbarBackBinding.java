package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of the back toolbar (view_toolbar_back): its root and the back arrow.
 */
public final class ToolbarBackBinding implements LayoutBinding {
    public final FrameLayout rootView;
    public final FrameLayout root;
    public final AppCompatImageView ivBack;

    public ToolbarBackBinding(FrameLayout rootView, FrameLayout root, AppCompatImageView ivBack) {
        this.rootView = rootView;
        this.root = root;
        this.ivBack = ivBack;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
