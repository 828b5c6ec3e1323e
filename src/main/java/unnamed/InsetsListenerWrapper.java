/*
 * Adapts a three-argument insets listener to OnApplyWindowInsetsListener. Each call gets a fresh
 * InsetsPadding built from the initial padding, so one call's padding object is not reused by the
 * next.
 */
package unnamed;

import android.view.View;

public final class InsetsListenerWrapper implements OnApplyWindowInsetsListener {

    public final WindowInsetsListener2 listener;
    public final InsetsPadding initialPadding;

    public InsetsListenerWrapper(WindowInsetsListener2 listener, InsetsPadding initialPadding) {
        this.listener = listener;
        this.initialPadding = initialPadding;
    }

    @Override
    public WindowInsetsCompat2 onApplyWindowInsets(View v, WindowInsetsCompat2 insets) {
        return listener.onApplyWindowInsets(v, insets, new InsetsPadding(initialPadding));
    }
}
