/*
 * A tag-backed View property for CharSequence values; it reads and writes text through
 * ViewCompat.TextAccessor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public class CharSequenceTagProperty extends ViewCompat.TagProperty {
    public CharSequenceTagProperty(final int n, final Class clazz, final int n2, final int n3) {
        super(n, clazz, n2, n3);
    }

    @Override
    public boolean hasChanged(final Object o, final Object o2) {
        // TextUtils.equals compares contents and treats two nulls as equal, so only a real text
        // change counts as changed.
        return !TextUtils.equals((CharSequence)o, (CharSequence)o2);
    }

    @Override
    public void write(final View view, final Object o) {
        ViewCompat.TextAccessor.set(view, (CharSequence)o);
    }

    @Override
    public Object read(final View view) {
        return ViewCompat.TextAccessor.get(view);
    }
}
