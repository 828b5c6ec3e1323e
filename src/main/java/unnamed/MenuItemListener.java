/*
 * Callbacks for a menu item's action view collapsing or expanding within a MenuBuilder.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuItemListener {
  void onItemActionCollapse(MenuBuilder menu, MenuItem item);

  void onItemActionExpand(MenuBuilder menu, MenuItem item);
}
