/*
 * Draws a two-character glyph from the table's character buffer in the table's typeface, ignoring
 * the given text and range. It restores the paint's own typeface afterwards, so later drawing with
 * the same paint is unaffected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class StyledTextDrawer extends TextDrawerBase {
    public StyledTextDrawer(Table screenTable) {
        super(screenTable);
    }

    @Override
    public void draw(
            final Canvas canvas,
            @SuppressLint("UnknownNullness") final CharSequence text,
            final int start,
            final int end,
            final float x,
            final int textTop,
            final int y,
            final int bottom,
            final Paint paint) {
        Objects.requireNonNull(KeyFlags.getInstance());
        final Table table = this.table;
        final Typeface bitmapTypeface = table.bufferHolder.typeface;
        final Typeface paintTypeFace = paint.getTypeface();

        paint.setTypeface(bitmapTypeface);
        // Reads the 2 chars starting at index * 2, so entry 5 draws chars 10 and 11.
        canvas.drawText(table.bufferHolder.chars, table.index * 2, 2, x, y, paint);
        paint.setTypeface(paintTypeFace);
    }
}
