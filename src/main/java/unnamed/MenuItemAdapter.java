/*
 * List adapter over a menu's items: when overflowOnly is set it shows the menu's visible items,
 * otherwise its non-action items, in both cases leaving out one expanded item. expandedIndex holds
 * that item's position in the visible list, or -1; getCount subtracts one row for it and getItem
 * shifts positions at or past it up by one, so the expanded entry is never returned. The index
 * must be recomputed after the menu changes, which the constructor and notifyDataSetChanged both
 * do through updateExpandedIndex.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter
{
    public MenuBuilder menu;
    public final boolean overflowOnly;
    public final int itemLayoutRes;
    public final LayoutInflater inflater;
    public boolean forceShowIcon;
    public int expandedIndex;
    
    public MenuItemAdapter(final MenuBuilder menu, final LayoutInflater inflater, final boolean overflowOnly, final int itemLayoutRes) {
        // -1 means no item is hidden.
        this.expandedIndex = -1;
        this.overflowOnly = overflowOnly;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        this.updateExpandedIndex();
    }
    
    @Override
    public CollapsibleActionView getItem(final int n) {
        ArrayList<CollapsibleActionView> items;
        if (this.overflowOnly) {
            // visibleItems is refreshed on every call before it is read.
            this.menu.updateVisibleItems();
            items = this.menu.visibleItems;
        }
        else {
            items = this.menu.getNonActionItems();
        }
        final int expanded = this.expandedIndex;
        int index = n;
        // Example: with expandedIndex 2, position 1 returns items[1] and position 2 returns
        // items[3], so items[2] is skipped.
        if (expanded >= 0) {
            index = n;
            if (n >= expanded) {
                index = n + 1;
            }
        }
        return items.get(index);
    }
    
    @Override
    public int getCount() {
        ArrayList<CollapsibleActionView> items;
        if (this.overflowOnly) {
            this.menu.updateVisibleItems();
            items = this.menu.visibleItems;
        }
        else {
            items = this.menu.getNonActionItems();
        }
        if (this.expandedIndex < 0) {
            return items.size();
        }
        // One row fewer for the hidden item, e.g. five items with one expanded give four rows.
        return items.size() - 1;
    }
    
    @Override
    public long getItemId(final int n) {
        // The row position doubles as its id.
        return n;
    }
    
    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        // A recycled row is reused; otherwise itemLayoutRes is inflated without attaching it to
        // the parent.
        if (inflate == null) {
            inflate = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        final int group = this.getItem(n).groupId;
        // For row 0 the previous group is taken as its own, so no divider is shown above the first
        // row.
        final int n2 = n - 1;
        int group2 = group;
        if (n2 >= 0) {
            group2 = this.getItem(n2).groupId;
        }
        final ListMenuItemView listMenuItemView = (ListMenuItemView)inflate;
        final boolean dividerEnabled = this.menu.isGroupDividerEnabled();
        // A divider is wanted only where the group id changes between consecutive rows and the
        // menu enables group dividers.
        final boolean showDivider = dividerEnabled && group != group2;
        final ImageView l = listMenuItemView.L;
        if (l != null) {
            int visibility;
            // 0 and 8 are View.VISIBLE and View.GONE; the divider also stays hidden while the
            // row's cOn flag is set.
            if (!listMenuItemView.cOn && showDivider) {
                visibility = 0;
            }
            else {
                visibility = 8;
            }
            l.setVisibility(visibility);
        }
        final MenuViewApi.ItemView itemView = (MenuViewApi.ItemView)inflate;
        // Both flags are only ever set here, never cleared, so a recycled row keeps them.
        if (this.forceShowIcon) {
            listMenuItemView.coN = true;
            listMenuItemView.con = true;
        }
        // getItem is called again for the same position, so the same item is bound.
        itemView.initialize(this.getItem(n), 0);
        return inflate;
    }
    
    public void updateExpandedIndex() {
        final CollapsibleActionView expanded = this.menu.expandedItem;
        if (expanded != null) {
            this.menu.updateVisibleItems();
            final ArrayList<CollapsibleActionView> items = this.menu.visibleItems;
            // Matching is by identity, and the first match wins.
            for (int size = items.size(), i = 0; i < size; ++i) {
                if (items.get(i) == expanded) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        // Reached when nothing is expanded or the expanded item is not among the visible items.
        this.expandedIndex = -1;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // The hidden position is recomputed before observers query the count and items again.
        this.updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}
