package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * An included toolbar with its title; the toolbar is the root.
 */
public final class ToolbarBinding implements LayoutBinding {
    public final Toolbar root;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    public ToolbarBinding(Toolbar root, Toolbar toolbar, TextView tvTitle) {
        this.root = root;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
