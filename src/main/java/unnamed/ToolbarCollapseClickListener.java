/*
 * Click listener that calls collapseActionView on the menu item held in the toolbar's cOm1 field.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarCollapseClickListener implements View.OnClickListener {
    public final Toolbar toolbar;

    public ToolbarCollapseClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        ActionMenuItem actionMenuItem;
        Toolbar.I i = toolbar.cOm1;
        if (i == null) {
            actionMenuItem = null;
        } else {
            actionMenuItem = i.I;
        }
        if (actionMenuItem != null) {
            i.I.collapseActionView();
        }
    }
}
