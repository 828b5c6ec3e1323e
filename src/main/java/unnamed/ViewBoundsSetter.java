/*
 * Sets all four edges of a view in one platform call; after the first NoSuchMethodError, a static
 * flag shared by every instance turns later calls into no-ops.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsSetter extends ViewBoundsSetterBase {

    public static boolean leftTopRightBottomSupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setBounds(View view, int left, int top, int right, int bottom) {
        // Once the flag is false, the bounds are left unchanged.
        if (leftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // Method is unavailable on this platform; skip it from now on
                leftTopRightBottomSupported = false;
            }
        }
    }
}
