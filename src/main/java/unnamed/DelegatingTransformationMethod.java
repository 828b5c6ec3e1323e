/*
 * Wraps an optional TransformationMethod and, after applying it, further rewrites the text through
 * the KeyFlags singleton when that singleton's mode is 1; focus changes go only to the wrapped
 * method.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public class DelegatingTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public DelegatingTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text is shown unchanged, skipping both the delegate and
        // KeyFlags.
        if (view.isInEditMode()) {
            return source;
        }

        if (delegate != null) {
            source = delegate.getTransformation(source, view);
        }

        // A null result from the delegate, or a null source, is returned as is rather than passed
        // to KeyFlags.
        if (source != null
                && KeyFlags.getInstance().getMode() == 1){
            return KeyFlags.getInstance().transform(source);
        } else {
            return source;
        }
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
