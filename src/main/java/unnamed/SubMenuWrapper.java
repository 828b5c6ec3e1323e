/*
 * Presents a SupportSubMenu through the platform SubMenu interface by extending MenuItemWrapper.
 * Header, icon and clear calls are forwarded to the wrapped submenu. Setters return this wrapper
 * so chained calls stay on the platform type. getItem passes the submenu's item through
 * wrapMenuItem, so callers get a MenuItem rather than the support object.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuWrapper extends MenuItemWrapper implements SubMenu {
    /**
     * Same object handed to the superclass constructor, kept with its SupportSubMenu type so the
     * SubMenu calls reach it without casts.
     */
    public final SupportSubMenu wrappedSubMenu;

    public SubMenuWrapper(Context context, SupportSubMenu supportSubMenu) {
        super(context, supportSubMenu);
        this.wrappedSubMenu = supportSubMenu;
    }

    @Override
    public MenuItem getItem() {
        return wrapMenuItem(this.wrappedSubMenu.getItem());
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence suttee) {
        this.wrappedSubMenu.setHeaderTitle(suttee);
        // Returns the wrapper rather than anything from the wrapped call, so chaining keeps going
        // through this class.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        this.wrappedSubMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.wrappedSubMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.wrappedSubMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.wrappedSubMenu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // No return value to adapt; the call is only forwarded.
        this.wrappedSubMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        this.wrappedSubMenu.setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        this.wrappedSubMenu.setIcon(iconRes);
        return this;
    }
}
