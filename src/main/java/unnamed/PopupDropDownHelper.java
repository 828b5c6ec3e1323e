/*
 * Static shortcut that shows a PopupWindow as a drop-down from an anchor view with the given
 * offsets and gravity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public class PopupDropDownHelper {
    public static void show(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity) {
        popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
