/*
 * A ViewProperty for Boolean values that reads and writes through ViewAccessibilityCompat.Impl. It
 * reports a change when booleansEqual finds the old and new values unequal.
 */
package unnamed;

import android.view.View;

public class BooleanAdapter extends ViewAccessibilityCompat.ViewProperty {
    public BooleanAdapter(int tagKey, Class type, int minSdk) {
        super(tagKey, type, minSdk);
    }

    @Override
    public boolean valuesDiffer(Object oldValue, Object newValue) {
        // Both values are cast to Boolean, so a value of another type throws ClassCastException.
        return !booleansEqual((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public void setValue(View view, Object value) {
        ViewAccessibilityCompat.Impl.setBooleanProperty(view, (Boolean) value);
    }

    @Override
    public Object getValue(View view) {
        return ViewAccessibilityCompat.Impl.getBooleanProperty(view);
    }
}
