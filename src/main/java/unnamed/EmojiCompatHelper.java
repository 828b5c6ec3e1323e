/*
 * Supports emoji in editable text in three ways. A delete key press next to or inside an
 * EmojiReplacementSpan removes the whole span. isEmoji decides whether the font can draw an
 * emoji's text, measuring with the TextPaintMetricsFactory paint, and caches the answer once on
 * each metadata Table. EmojiStateMachine walks a tree of ByteBufferHolder.Node children one code
 * point per call. It tells the caller whether to keep matching, drop the match or take the emoji
 * it stored in pendingEmoji.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.view.KeyEvent;

import androidx.core.util.Pair;

public final class EmojiCompatHelper {
    public final KeyFlags.StateFactory factory;
    public final ByteBufferHolder processor;
    /**
     * isEmoji casts this to TextPaintMetricsFactory, so any other implementation stored here makes
     * isEmoji throw ClassCastException.
     */
    public KeyFlags.MetricsFactory metricsFactory;

    public EmojiCompatHelper(ByteBufferHolder processor,
                             KeyFlags.StateFactory stateFactory,
                             KeyFlags.MetricsFactory metrics, boolean flag, int[] ints) {
        this.factory = stateFactory;
        this.processor = processor;
        this.metricsFactory = metrics;
    }

    /**
     * Acts only on a key press with no modifier keys and a collapsed caret. Returns true only
     * after it has removed a whole span, and false otherwise.
     */
    public static boolean handleDelete(Editable editable, KeyEvent event,
                                       boolean forward) {
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }

        Object[] spans;

        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        // True when either end is -1 or the selection covers a range, so only a collapsed caret
        // gets past this check.
        boolean selectionEmpty = selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd;

        if (selectionEmpty) {
            return false;
        }

        spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan.class);

        if (spans != null && spans.length > 0) {
            for (int i = 0; i < spans.length; i++) {
                final EmojiReplacementSpan span = (EmojiReplacementSpan) spans[i];
                final int start = editable.getSpanStart(span);
                final int end = editable.getSpanEnd(span);

                // A forward delete at a span's start, a backspace at its end, or a caret strictly
                // inside removes the whole span. For a span [3,5) and a backspace with the caret
                // at 5, delete(3,5) runs. Only the first matching span is removed.
                if ((forward && start == selectionStart)
                        || (!forward && end == selectionStart)
                        || (selectionStart > start && selectionStart < end)) {
                    editable.delete(start, end);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Works out the answer only while metadata.cache is 0, then stores 2 for drawable or 1 for not
     * drawable. Later calls only compare the cache with 2.
     */
    public final boolean isEmoji(final CharSequence charSequence, final int start, final int end,
                                 final Table metadata) {
        if (metadata.cache == 0) {
            KeyFlags.MetricsFactory metrics = metricsFactory;
            BaseFragment fragment = metadata.getAccessor();
            // An offset(8) of 0 means the value is absent, so minSdkVersion counts as 0.
            int offset = fragment.offset(8);
            short minSdkVersion;

            if (offset != 0) {
                int position = offset + fragment.position;
                minSdkVersion = fragment.buffer.getShort(position);
            } else
                minSdkVersion = 0;

            TextPaintMetricsFactory paintFactory = (TextPaintMetricsFactory) metrics;
            boolean hasGlyph = true;

            // On API 23 and up the font is always asked. Below that, an entry whose minSdkVersion
            // is above the running SDK is marked not drawable without measuring.
            if (Build.VERSION.SDK_INT >= 23 || minSdkVersion <= Build.VERSION.SDK_INT) {
                // The StringBuilder is kept per thread and reused, so threads never share one. It
                // is cleared before each copy of start to end.
                final ThreadLocal<StringBuilder> builderCache = TextPaintMetricsFactory.stringBuilderCache;
                if (builderCache.get() == null) {
                    builderCache.set(new StringBuilder());
                }

                final StringBuilder builder = builderCache.get();
                builder.setLength(0);

                int i = start;
                while (i < end) {
                    builder.append(charSequence.charAt(i));
                    ++i;
                }

                final Paint paint = paintFactory.paint;
                final String string = builder.toString();

                if (Build.VERSION.SDK_INT >= 23) {
                    hasGlyph = PaintGlyphCompat.Api23Impl.hasGlyph(paint, string);
                } else {
                    // Below API 23 there is no glyph query, so the test is built from widths. A
                    // zero width counts as not drawable. So does a multi-code-point string wider
                    // than two "m" characters, or one at least as wide as its code points measured
                    // apart.
                    final int length = string.length();

                    // a single whitespace character always counts as rendered
                    if (length != 1 || !Character.isWhitespace(string.charAt(0))) {
                        final float replacementWidth = paint.measureText("\udb3f\udffd");
                        final float mWidth = paint.measureText("m");
                        final float textWidth = paint.measureText(string);

                        if (textWidth == 0.0F) {
                            hasGlyph = false;
                        } else {
                            if (string.codePointCount(0, string.length()) > 1) {
                                if (textWidth > mWidth * 2.0F) {
                                    hasGlyph = false;
                                } else {
                                    float sum = 0.0F;

                                    float width;
                                    int codePoint;
                                    for (int index = 0; index < length; index += Character.charCount(codePoint)) {
                                        codePoint = Character.codePointAt(string, index);
                                        width = paint.measureText(string, index, Character.charCount(codePoint) + index);
                                        sum += width;
                                    }

                                    // Example with mWidth 8 and two code points of 7 each: a
                                    // joined width of 12 is not above 16 and is under the sum 14,
                                    // so they formed one glyph. A joined width of 14 means they
                                    // were drawn side by side.
                                    if (textWidth >= sum) {
                                        hasGlyph = false;
                                    } else {
                                        hasGlyph = true;
                                    }
                                }
                            }

                            if (hasGlyph) {
                                // same width as the replacement glyph: compare the bounds as well
                                if (textWidth == replacementWidth) {
                                    // The Rect pair is kept per thread and emptied before reuse,
                                    // so bounds from an earlier call cannot affect this result.
                                    // Equal bounds mark the text as not drawable.
                                    Pair rects = PaintGlyphCompat.rectPairCache.get();

                                    if (rects == null) {
                                        rects = new Pair<>(new Rect(), new Rect());

                                        PaintGlyphCompat.rectPairCache.set(rects);
                                    } else {
                                        ((Rect) rects.first).setEmpty();
                                        ((Rect) rects.second).setEmpty();
                                    }

                                    paint.getTextBounds("\udb3f\udffd", 0, 2, (Rect) rects.first);

                                    paint.getTextBounds(string, 0, length, (Rect) rects.second);

                                    hasGlyph = !((Rect) rects.first).equals(rects.second);
                                }
                            }
                        }
                    }
                }
            } else {
                hasGlyph = false;
            }

            metadata.cache = hasGlyph ? 2 : 1;
        }

        return metadata.cache == 2;
    }

    /**
     * Holds the measuring paint for isEmoji at a fixed text size of 10. Only widths and bounds
     * drawn with this same paint are compared.
     */
    public static class TextPaintMetricsFactory implements KeyFlags.MetricsFactory {
        public static final ThreadLocal<StringBuilder> stringBuilderCache = new ThreadLocal<>();
        public final TextPaint paint;

        public TextPaintMetricsFactory() {
            this.paint = new TextPaint();
            paint.setTextSize(10.0F);
        }
    }

    /**
     * A stateful machine to track incoming codepoints and decide when we should show/not-show the
     * emoji in the middle of typing text.
     */
    public static final class EmojiStateMachine {
        public final ByteBufferHolder.Node rootNode;
        public ByteBufferHolder.Node currentNode;
        /**
         * Set when a match ends on a node with metadata. reset does not clear it.
         */
        public ByteBufferHolder.Node pendingEmoji;
        /**
         * 1 while idle at the root, 2 while walking down a match.
         */
        public int state = 1;
        /**
         * Written at the end of each processCodePoint call, so isAtEmojiPresentation sees the code
         * point before the current one.
         */
        public int lastCodePoint;
        /**
         * Counts the code points matched since the last reset. A match of one code point also
         * needs emoji presentation to be kept.
         */
        public int emojiRunCount;

        public EmojiStateMachine(final ByteBufferHolder.Node root, final boolean flag, final int[] ints) {
            this.rootNode = root;
            this.currentNode = root;
        }

        /**
         * Returns 1 when the code point is not part of an emoji and the machine is back at the
         * root, and 2 while a match goes on. Returns 3 when a finished match was stored in
         * pendingEmoji; in that case the current code point is not added to it.
         */
        public int processCodePoint(int codePoint) {
            ByteBufferHolder.Node nextNode = this.currentNode.children == null ? null : this.currentNode.children.get(codePoint);
            int action = 3;
            int previousState = state;
            if (previousState != 2) {
                if (nextNode == null) {
                    this.reset();
                    action = 1;
                } else {
                    this.state = 2;
                    this.currentNode = nextNode;
                    this.emojiRunCount = 1;
                    action = 2;
                }
            } else if (nextNode != null) {
                this.currentNode = nextNode;
                this.emojiRunCount += 1;
                action = 2;
            } else if (codePoint == 65038) {
                // U+FE0E, text presentation selector
                this.reset();
                action = 1;
            } else if (codePoint != 65039) {
                ByteBufferHolder.Node currentNode = this.currentNode;
                if (currentNode.metadata != null) {
                    if (this.emojiRunCount == 1) {
                        if (this.isAtEmojiPresentation()) {
                            this.pendingEmoji = this.currentNode;
                            this.reset();
                        } else {
                            this.reset();
                            action = 1;
                        }
                    } else {
                        this.pendingEmoji = currentNode;
                        this.reset();
                    }
                } else {
                    this.reset();
                    action = 1;
                }
            } else {
                // U+FE0F, emoji presentation selector
                action = 2;
            }

            this.lastCodePoint = codePoint;
            return action;
        }

        /**
         * Needs currentNode.metadata to be non-null, as at its only call site. True when the byte
         * at offset(6) is non-zero or the previous code point was U+FE0F.
         */
        public final boolean isAtEmojiPresentation() {
            final BaseFragment fragment = currentNode.metadata.getAccessor();
            int offset = fragment.offset(6);
            return (offset != 0 && fragment.buffer.get(offset + fragment.position) != 0) || lastCodePoint == 65039;
        }

        /**
         * Returns to idle at the root and always returns 1. pendingEmoji and lastCodePoint are
         * left unchanged.
         */
        public final int reset() {
            state = 1;
            currentNode = rootNode;
            emojiRunCount = 0;
            return 1;
        }
    }
}
