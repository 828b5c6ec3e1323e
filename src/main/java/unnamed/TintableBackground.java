/*
 * Contract for objects whose background tint list and tint mode can be set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackground {
   void setTintList(ColorStateList tintList);

    void setTintMode(PorterDuff.Mode tintMode);
}
