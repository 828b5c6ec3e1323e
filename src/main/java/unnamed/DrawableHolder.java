/*
 * Interface for an object that holds a single Drawable, with a setter and a getter for it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder
{
    void setDrawable(final Drawable p0);
    
    Drawable getDrawable();
}
