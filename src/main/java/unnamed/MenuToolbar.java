/*
 * Toolbar operations covering the overflow menu, expanded action views, popups, icon, title,
 * display options, menu population and the window callback.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface MenuToolbar {
    boolean canShowOverflowMenu();

    void collapseActionView();

    void dismissPopups();

    boolean hasExpandedActionView();

    boolean hasIcon();

    boolean isOverflowMenuShowing();

    void populateMenu(Menu menu, MenuController.Callback callback);

    void setDisplayOptions(int i);

    void setTitle(CharSequence charSequence);

    void setWindowCallback(Window.Callback callback);

    boolean showOverflowMenu();
}
