/*
 * A ViewCompat.TagProperty for Boolean values that reads and writes them through
 * ViewCompat.TagHelper. isDifferent is true exactly when areEqual reports the old and new values
 * unequal.
 */
package unnamed;

import android.view.View;

public class BooleanTagProperty extends ViewCompat.TagProperty {
    public BooleanTagProperty(int key, Class type, int frameworkMinimumSdk) {
        super(key, type, frameworkMinimumSdk);
    }

    @Override
    public boolean isDifferent(Object oldValue, Object newValue) {
        // Casts fail with ClassCastException for non-Boolean values.
        return !areEqual((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public void setValue(View view, Object value) {
        ViewCompat.TagHelper.setBoolean(view, (Boolean) value);
    }

    @Override
    public Object getValue(View view) {
        return ViewCompat.TagHelper.getBoolean(view);
    }
}
