/*
 * Base for menu popups that supplies two helpers (sizing a popup to its widest item, detecting
 * visible icons), no-op presenter defaults and a row click handler. Subclasses supply the anchor,
 * menu, width, offset and modality setters. A click finds the tapped item through the list's
 * adapter and hands it to the menu held by the underlying MenuItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class BaseMenuPopup implements PopupMenuPresenter, PopupListMenu, AdapterView.OnItemClickListener {
    public Rect bounds;

    /**
     * Measures each item view with both specs built from size 0 and mode 0, which is Android's
     * unconstrained mode. It returns the widest width, capped at maxWidth. Example: widths 80, 120
     * and 90 with maxWidth 200 give 120, while an item measuring 250 returns 200 at once and skips
     * the rest. An empty adapter gives 0. The adapter must be a MenuItemAdapter or the cast
     * throws.
     */
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int maxWidth) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        MenuItemAdapter menuItemAdapter = (MenuItemAdapter) listAdapter;
        int count = menuItemAdapter.getCount();
        // The given view group is not used; item views are measured inside a scratch parent.
        FrameLayout itemParent = null;
        View view = null;
        int widestWidth = 0;
        int viewType = 0;
        for (int position = 0; position < count; position++) {
            int itemViewType = menuItemAdapter.getItemViewType(position);
            // A view is reused as convertView only for consecutive items of the same type; a type
            // change drops it so the adapter builds a fresh one.
            if (itemViewType != viewType) {
                viewType = itemViewType;
                view = null;
            }
            // The scratch parent is created on the first item and shared by all later ones, so an
            // empty adapter creates none.
            if (itemParent == null) {
                itemParent = new FrameLayout(context);
            }
            view = menuItemAdapter.getView(position, view, itemParent);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > widestWidth) {
                widestWidth = measuredWidth;
            }
        }
        return widestWidth;
    }

    /**
     * Returns true at the first item that is both visible and has an icon; hidden items with icons
     * don't count, and an empty model gives false.
     */
    public static boolean hasVisibleIcons(PopupMenuModel menuModel) {
        int size = menuModel.size();
        for (int index = 0; index < size; index++) {
            MenuItem item = menuModel.getItem(index);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    public abstract void setAnchorView(View view);

    @Override
    public boolean expandItem(PopupMenuModel menuModel, PopupMenuItem menuItem) {
        return false;
    }

    @Override
    public boolean collapseItem(PopupMenuModel menuModel, PopupMenuItem menuItem) {
        return false;
    }

    public abstract void setDismissListener(PopupWindow.OnDismissListener onDismissListener);

    @Override
    public void initMenu(Context context, PopupMenuModel menuModel) {
    }

    @Override
    public int getId() {
        return 0;
    }

    public boolean isDividerVisible() {
        return true;
    }

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setMenu(PopupMenuModel menuModel);

    public abstract void setModal(boolean modal);

    public abstract void setSelectionIndex(int index);

    public abstract void setVerticalOffset(int offset);

    public abstract void setWidth(int width);

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item comes from the outer adapter, so the position counts header rows; the menu
        // comes from the wrapped MenuItemAdapter. The last argument is 0 while isDividerVisible
        // returns true, and 4 otherwise.
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        MenuItemAdapter menuItemAdapter = listAdapter instanceof HeaderViewListAdapter
                ? (MenuItemAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter()
                : (MenuItemAdapter) listAdapter;
        menuItemAdapter.menu.performItemAction((MenuItem) listAdapter.getItem(position), this, isDividerVisible() ? 0 : 4);
    }
}
