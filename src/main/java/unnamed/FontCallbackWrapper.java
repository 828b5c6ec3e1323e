/*
 * Intercepts font-loading results before they reach the wrapped ApplyCallback. On success it first
 * applies the typeface to the held TextPaint through TextAppearanceStyle, then forwards the
 * typeface and system flag unchanged; failures pass straight through with their reason code.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

public class FontCallbackWrapper extends ApplyCallback {

    public final TextAppearanceStyle styleApplier;
    public final TextPaint paint;
    public final ApplyCallback callback;

    public FontCallbackWrapper(TextAppearanceStyle styleApplier, TextPaint paint, ApplyCallback callback) {
        this.styleApplier = styleApplier;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean system) {
        styleApplier.applyTypefaceToPaint(paint, typeface);
        callback.onFontRetrieved(typeface, system);
    }
}
