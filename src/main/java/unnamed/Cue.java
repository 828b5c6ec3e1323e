/*
 * Immutable cue value that is created through its nested Builder. buildUpon copies every field of
 * a cue into a new Builder, so a variant is made by changing some fields and calling build.
 * Because build goes through the constructor, every cue, whether built directly or through a
 * Builder, passes the text-or-bitmap check. EMPTY is a shared text cue with empty text, and its
 * other fields hold the Builder's unset markers.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

import java.util.Objects;

/**
 * Text or bitmap with layout and styling information; exactly one of text and bitmap is set.
 */
public final class Cue {

    /**
     * Built in the static block below, with empty text so that it passes the constructor's
     * text-or-bitmap check.
     */
    public static final Cue EMPTY;
    public final Bitmap bitmap;
    public final Layout.Alignment alignment;
    public final CharSequence text;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final float bitmapHeight;
    public final float verticalOffset;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int textSizeType;
    public final float textSize;
    public final int shearDegrees;

    public Cue(
            CharSequence text, Layout.Alignment alignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int shearDegrees, float verticalOffset) {

        // When text is null a missing bitmap throws NullPointerException, and when text is given a
        // non-null bitmap fails the argument check.
        if (text == null) {
            Objects.requireNonNull(bitmap);
        } else {
            Assertions.checkArgument(bitmap == null);
        }
        this.text = text;
        this.alignment = alignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.verticalOffset = verticalOffset;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.shearDegrees = shearDegrees;
    }

    /**
     * Returns a Builder holding all sixteen values, so build() on it unchanged gives a cue with
     * equal fields.
     */
    public final Builder buildUpon() {
        return new Builder(this);
    }

    static {
        Builder builder = new Builder();
        // A non-null text, even an empty one, selects the text branch of the constructor check,
        // with bitmap left null.
        builder.text = "";
        EMPTY = builder.build();
    }

    public static final class Builder {

        public CharSequence text;
        public Bitmap bitmap;
        public Layout.Alignment alignment;
        public float line;
        public int lineType;
        public int lineAnchor;
        public float position;
        public int positionAnchor;
        public int textSizeType;
        public float size;
        public float bitmapHeight;
        public boolean windowColorSet;
        public int windowColor;
        /**
         * The no-argument constructor does not assign this field, so it keeps Java's default of 0
         * rather than an unset marker.
         */
        public float verticalOffset;
        public float textSize;
        public int shearDegrees;

        // Unset values are marked with -Float.MAX_VALUE and Integer.MIN_VALUE
        public Builder() {
            this.text = null;
            this.bitmap = null;
            this.alignment = null;
            this.line = -Float.MAX_VALUE;
            this.lineType = Integer.MIN_VALUE;
            this.lineAnchor = Integer.MIN_VALUE;
            this.position = -Float.MAX_VALUE;
            this.positionAnchor = Integer.MIN_VALUE;
            this.textSizeType = Integer.MIN_VALUE;
            this.size = -Float.MAX_VALUE;
            this.bitmapHeight = -Float.MAX_VALUE;
            this.windowColorSet = false;
            this.windowColor = -16777216;
            this.textSize = -Float.MAX_VALUE;
            this.shearDegrees = Integer.MIN_VALUE;
        }

        public Builder(Cue cue) {
            this.text = cue.text;
            this.bitmap = cue.bitmap;
            this.alignment = cue.alignment;
            this.line = cue.line;
            this.lineType = cue.lineType;
            this.lineAnchor = cue.lineAnchor;
            this.position = cue.position;
            this.positionAnchor = cue.positionAnchor;
            this.textSizeType = cue.textSizeType;
            this.textSize = cue.textSize;
            this.size = cue.size;
            this.bitmapHeight = cue.bitmapHeight;
            this.windowColorSet = cue.windowColorSet;
            this.windowColor = cue.windowColor;
            this.shearDegrees = cue.shearDegrees;
            this.verticalOffset = cue.verticalOffset;
        }

        public final Cue build() {
            // Arguments follow the constructor's order, where textSizeType and textSize come
            // before size and shearDegrees comes before verticalOffset. Swapping two float or int
            // arguments would still compile.
            return new Cue(
                    text, alignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, shearDegrees, verticalOffset);
        }
    }
}
