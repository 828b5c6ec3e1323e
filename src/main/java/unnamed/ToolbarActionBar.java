/*
 * Action bar backed by a Toolbar: most calls delegate to a ToolbarWrapper decor, and the options
 * menu is filled from the window callback. getMenu attaches the presenter and panel callbacks
 * once, on first use, before returning the decor's menu. invalidateMenu posts menuInvalidator for
 * the toolbar's next animation frame after removing any pending post, so calls made before that
 * frame coalesce into one rebuild; release removes the pending post. Menu opening and closing are
 * reported back to the window callback under feature id 108.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ToolbarActionBar extends SupportActionBar
{
    public final ToolbarDecor decorToolbar;
    public final Window.Callback windowCallback;
    public final ActionBarHooks.Listener hooksListener;
    public boolean menuFlag;
    public boolean menuCallbacksSet;
    /**
     * Last visibility sent to listeners, so repeated identical values are dropped.
     */
    public boolean lastMenuVisibility;
    public ArrayList<OnMenuVisibilityListener> menuVisibilityListeners;
    /**
     * Rebuilds the menu when posted by invalidateMenu rather than being run directly.
     */
    public final Runnable menuInvalidator;
    /**
     * Installed on the toolbar in the constructor; it adds no methods.
     */
    public final Toolbar.B menuClicker;
    
    public ToolbarActionBar(final Toolbar toolbar, final CharSequence charSequence, final Window.Callback callback) {
        this.menuFlag = false;
        this.menuCallbacksSet = false;
        this.menuVisibilityListeners = new ArrayList<OnMenuVisibilityListener>();
        // Clears the menu, asks the window callback to create and then prepare panel 0, and clears
        // again if either refuses, so a refused menu ends up empty.
        this.menuInvalidator = new Runnable() {
            @Override
            public void run() {
                final Menu menu = ToolbarActionBar.this.getMenu();
                MenuBuilder menuBuilder;
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder)menu;
                }
                else {
                    menuBuilder = null;
                }
                // Updates are suspended while items are cleared and re-added, so the menu changes
                // once; the finally resumes them even if a callback throws.
                if (menuBuilder != null) {
                    menuBuilder.suspendUpdates();
                }
                try {
                    menu.clear();
                    if (!ToolbarActionBar.this.windowCallback.onCreatePanelMenu(0, menu) || !ToolbarActionBar.this.windowCallback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuBuilder != null) {
                        menuBuilder.resumeUpdates();
                    }
                }
            }
        };
        this.menuClicker = new Toolbar.B() {
        };
        // A null toolbar or callback throws here.
        this.decorToolbar = new ToolbarWrapper(Preconditions.checkNotNull(toolbar), false);
        this.windowCallback = Preconditions.checkNotNull(callback);
        final ToolbarWrapper wrapper = (ToolbarWrapper)this.decorToolbar;
        wrapper.windowCallback = callback;
        toolbar.pRN = this.menuClicker;
        // The given title is applied only when the wrapper has no title set yet.
        if (!wrapper.titleSet) {
            wrapper.setDefaultTitle(charSequence);
        }
        this.hooksListener = new HooksListener();
    }
    
    public final Menu getMenu() {
        // The callbacks are attached once, on the first request, before the menu is handed out.
        if (!this.menuCallbacksSet) {
            this.decorToolbar.setMenuCallbacks(new MenuPresenterCallback(), new PanelCallback());
            this.menuCallbacksSet = true;
        }
        return this.decorToolbar.getMenu();
    }
    
    @Override
    public void setSubtitle(final CharSequence subtitle) {
        this.decorToolbar.setSubtitle(subtitle);
    }
    
    @Override
    public void setResource(final int resId) {
        this.decorToolbar.applyResource(resId);
    }
    
    @Override
    public void setTitleRes(final int title) {
        final ToolbarDecor decor = this.decorToolbar;
        CharSequence text;
        // Resource id 0 clears the title instead of loading text.
        if (title != 0) {
            text = decor.getContext().getText(title);
        }
        else {
            text = null;
        }
        decor.setTitle(text);
    }
    
    @Override
    public Context getContext() {
        return this.decorToolbar.getContext();
    }
    
    @Override
    public boolean invalidateMenu() {
        // Removing a pending post first means several calls before the next frame give one
        // rebuild.
        this.decorToolbar.getViewGroup().removeCallbacks(this.menuInvalidator);
        final ViewGroup group = this.decorToolbar.getViewGroup();
        final Runnable invalidator = this.menuInvalidator;
        final AtomicInteger nextId = ViewSupport.nextId;
        ViewSupport.Impl.postOnAnimation(group, invalidator);
        return true;
    }
    
    @Override
    public boolean closeOptionsMenu() {
        return this.decorToolbar.hideOverflowMenu();
    }
    
    @Override
    public boolean onKeyShortcut(final int n, final KeyEvent keyEvent) {
        final Menu menu = this.getMenu();
        if (menu != null) {
            // Qwerty mode follows the keyboard type of the event's device, or of the virtual
            // keyboard (-1) when there is no event; type 1 (numeric) turns it off.
            menu.setQwertyMode(KeyCharacterMap.load((keyEvent != null) ? keyEvent.getDeviceId() : -1).getKeyboardType() != 1);
            return menu.performShortcut(n, keyEvent, 0);
        }
        return false;
    }
    
    @Override
    public void release() {
        // Drops any pending rebuild so it cannot run after release.
        this.decorToolbar.getViewGroup().removeCallbacks(this.menuInvalidator);
    }
    
    @Override
    public void dispatchMenuVisibilityChanged(final boolean isVisible) {
        // Listeners hear only changes, e.g. true, true, false notifies twice.
        if (isVisible == this.lastMenuVisibility) {
            return;
        }
        this.lastMenuVisibility = isVisible;
        for (int size = this.menuVisibilityListeners.size(), i = 0; i < size; ++i) {
            this.menuVisibilityListeners.get(i).onMenuVisibilityChanged(isVisible);
        }
    }
    
    @Override
    public boolean onMenuKeyEvent(final KeyEvent keyEvent) {
        // Action 1 is KeyEvent.ACTION_UP, so the overflow opens on key release; the event is
        // reported as consumed either way.
        if (keyEvent.getAction() == 1) {
            this.decorToolbar.showOverflowMenu();
        }
        return true;
    }
    
    @Override
    public boolean closeActionView() {
        // Reports true only when an expanded action view was actually collapsed.
        if (this.decorToolbar.hasExpandedActionView()) {
            this.decorToolbar.collapseActionView();
            return true;
        }
        return false;
    }
    
    @Override
    public int getDisplayOptions() {
        return this.decorToolbar.getDisplayOptions();
    }
    
    @Override
    public void setTitle(final CharSequence title) {
        this.decorToolbar.setTitle(title);
    }
    
    @Override
    public void setDisplayHomeAsUpEnabled(final boolean b) {
        // Only bit 4 changes: with options 6, true gives 4 | 2 = 6 and false gives 0 | 2 = 2.
        final int flag = b ? 4 : 0;
        final int options = this.decorToolbar.getDisplayOptions();
        this.decorToolbar.setDisplayOptions(flag & 4 | ~4 & options);
    }
    
    @Override
    public boolean openOptionsMenu() {
        return this.decorToolbar.showOverflowMenu();
    }
    
    @Override
    public void setAnimationsEnabled(final boolean b) {
    }
    
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
    }
    
    @Override
    public void setDefaultHomeEnabled(final boolean b) {
    }
    
    public final class MenuPresenterCallback implements MenuPresenterApi.Callback
    {
        public boolean closingMenu;
        
        MenuPresenterCallback() {
            super();
        }
        
        @Override
        public boolean onOpenSubMenu(final MenuBuilder menuBuilder) {
            ToolbarActionBar.this.windowCallback.onMenuOpened(108, menuBuilder);
            return true;
        }
        
        @Override
        public void onCloseMenu(final MenuBuilder menuBuilder, final boolean b) {
            // The flag stops a nested call made during closing from repeating the dismissal and
            // the panel-closed report.
            if (this.closingMenu) {
                return;
            }
            this.closingMenu = true;
            ToolbarActionBar.this.decorToolbar.dismissPopups();
            ToolbarActionBar.this.windowCallback.onPanelClosed(108, menuBuilder);
            this.closingMenu = false;
        }
    }
    
    public final class PanelCallback implements MenuBuilder.Callback
    {
        PanelCallback() {
            super();
        }
        
        @Override
        public void onModeChange(final MenuBuilder menuBuilder) {
            // While the overflow is showing, a mode change reports the panel closed; otherwise it
            // reports it opened only if the callback agrees to prepare panel 0.
            if (ToolbarActionBar.this.decorToolbar.isOverflowMenuShowing()) {
                ToolbarActionBar.this.windowCallback.onPanelClosed(108, menuBuilder);
            }
            else if (ToolbarActionBar.this.windowCallback.onPreparePanel(0, null, menuBuilder)) {
                ToolbarActionBar.this.windowCallback.onMenuOpened(108, menuBuilder);
            }
        }
        
        @Override
        public boolean onItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
            // Item selections are not handled here.
            return false;
        }
    }
    
    public class HooksListener implements ActionBarHooks.Listener
    {
    }
}
