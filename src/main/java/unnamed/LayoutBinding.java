package unnamed;

import android.view.View;

/**
 * A layout inflated together with the views its screen uses; getRoot() is the inflated root.
 */
public interface LayoutBinding {
    View getRoot();
}
