/*
 * ConstraintLayout subclass, built with a null context and null attributes, that also implements
 * NestedScrollCallback.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConstraintLayoutHost extends ConstraintLayout implements NestedScrollCallback{
    public static final int DEFAULT_ID = 0;

    protected ConstraintLayoutHost(){
        super(null, null);
    }
}
