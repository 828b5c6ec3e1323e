/*
 * Decodes one sample of PGS subtitle data into bitmap cues. The sample is wrapped in inputBuffer,
 * inflated first if it starts with a zlib header byte, and then read as segments made of a type
 * byte and a two-byte length. Palette, bitmap-data and size segments fill the shared CueState. An
 * end segment turns a complete state into one bitmap cue, sized and placed as fractions of the
 * video, and then clears the state. The state is reset at the start of every call, and the
 * Inflater is created once and reused.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.zip.Inflater;

public final class PgsSubtitleDecoder extends SubtitleDecoder {
    /**
     * Wraps the caller's bytes, or the inflated bytes when the sample was compressed.
     */
    public final ParsableByteArray inputBuffer;
    /**
     * Created on the first compressed sample and reused for later ones.
     */
    public Inflater inflater;
    public final ParsableByteArray outputBuffer;
    public final CueState state;

    public static final class CueState {
        /**
         * Bitmap size in pixels, taken from a bitmap-data segment.
         */
        public int height;
        public boolean paletteReady;
        /**
         * Video frame size from the size segment. It is the divisor that turns pixel offsets and
         * sizes into fractions.
         */
        public int videoHeight;
        public int videoWidth;
        public int width;
        public int xOffset;
        public int yOffset;
        /**
         * Collects run-length encoded bitmap bytes, which may arrive over several segments. Its
         * limit is the expected total and its position is how much has arrived.
         */
        public final ParsableByteArray buffer = new ParsableByteArray();
        /**
         * ARGB colors indexed by a one-byte palette index. Entries that are not set are 0, which
         * is fully transparent.
         */
        public final int[] palette = new int[256];

        /**
         * Clears the sizes and the expected bitmap length. The palette values stay, but
         * paletteReady is false, so they are not used until a new palette segment arrives.
         */
        public void reset() {
            this.videoWidth = 0;
            this.videoHeight = 0;
            this.xOffset = 0;
            this.yOffset = 0;
            this.width = 0;
            this.height = 0;
            this.buffer.setLimit(0);
            this.paletteReady = false;
        }
    }

    public PgsSubtitleDecoder() {
        super("PgsDecoder");
        this.inputBuffer = new ParsableByteArray();
        this.outputBuffer = new ParsableByteArray();
        this.state = new CueState();
    }

    @Override
    public SegmentSource decode(byte[] bArr, int i, boolean z) throws SubtitleDecoderException {
        ParsableByteArray input = this.inputBuffer;
        // Points the buffer at the caller's array: the limit is the given length and reading
        // starts at 0.
        input.data = bArr;
        input.limit = i;
        input.position = 0;
        // A first byte of 120 is the usual zlib header, so the sample is treated as compressed.
        if (input.bytesLeft() > 0 && input.peekUnsignedByte() == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            // When inflate returns false, inputBuffer keeps the original bytes and they are parsed
            // unchanged.
            if (MathUtil.inflate(input, this.outputBuffer, this.inflater)) {
                ParsableByteArray target = this.inputBuffer;
                ParsableByteArray inflated = this.outputBuffer;
                target.setData(inflated.data, inflated.limit);
            }
        }
        this.state.reset();
        ArrayList cues = new ArrayList();
        // Each segment needs a 3-byte header, so fewer remaining bytes end the loop.
        while (this.inputBuffer.bytesLeft() >= 3) {
            ParsableByteArray segment = this.inputBuffer;
            int limit = segment.limit;
            int segmentType = segment.readUnsignedByte();
            int segmentLength = this.inputBuffer.readUnsignedShort();
            int segmentEnd = this.inputBuffer.position + segmentLength;
            // A segment that claims more bytes than remain ends parsing by moving to the limit.
            // For example, a header ending at 10 with length 95 and limit 100 gives an end of 105.
            if (segmentEnd > limit) {
                this.inputBuffer.setPosition(limit);
            } else {
                // Type 128 ends a display set, 20 is a palette, 21 is bitmap data and 22 is size.
                // Any other type is skipped by the jump to segmentEnd.
                if (segmentType != 128) {
                    if (segmentType != 20) {
                        if (segmentType != 21) {
                            if (segmentType == 22) {
                                ParsableByteArray sizeData = this.inputBuffer;
                                Objects.requireNonNull(this.state);
                                // Reads 2 + 2 bytes, skips 11 and reads 2 + 2 more, 19 in total.
                                // Shorter segments leave the state unchanged.
                                if (segmentLength >= 19) {
                                    this.state.videoWidth = sizeData.readUnsignedShort();
                                    this.state.videoHeight = sizeData.readUnsignedShort();
                                    sizeData.skipBytes(11);
                                    this.state.xOffset = sizeData.readUnsignedShort();
                                    this.state.yOffset = sizeData.readUnsignedShort();
                                }
                            }
                        } else {
                            ParsableByteArray bitmapData = this.inputBuffer;
                            Objects.requireNonNull(this.state);
                            if (segmentLength >= 4) {
                                bitmapData.skipBytes(3);
                                // The top bit of this flag byte means a 7-byte header with the
                                // total length, width and height follows. Without it, the bytes
                                // only extend the data collected so far.
                                boolean hasDimensions = (bitmapData.readUnsignedByte() & 128) != 0;
                                int remaining = segmentLength - 4;
                                // A segment carrying dimensions must be complete, otherwise it is skipped
                                boolean readable = true;
                                if (hasDimensions) {
                                    readable = false;
                                    if (remaining >= 7) {
                                        int totalLength = bitmapData.readUnsignedInt24();
                                        // totalLength includes the 4 size bytes, so 1004 means
                                        // 1000 bytes of image data are expected.
                                        if (totalLength >= 4) {
                                            this.state.width = bitmapData.readUnsignedShort();
                                            this.state.height = bitmapData.readUnsignedShort();
                                            this.state.buffer.setLimit(totalLength - 4);
                                            remaining -= 7;
                                            readable = true;
                                        }
                                    }
                                }
                                if (readable) {
                                    int position = this.state.buffer.position;
                                    int bufferLimit = this.state.buffer.limit;
                                    // Copies no more than the segment holds or the buffer still
                                    // expects, and extra bytes are dropped. For example, position
                                    // 900 of limit 1000 with 300 bytes left copies 100.
                                    if (position < bufferLimit && remaining > 0) {
                                        int min = Math.min(remaining, bufferLimit - position);
                                        bitmapData.readBytes(this.state.buffer.data, position, min);
                                        this.state.buffer.setPosition(position + min);
                                    }
                                }
                            }
                        }
                    } else {
                        ParsableByteArray paletteData = this.inputBuffer;
                        Objects.requireNonNull(this.state);
                        // A palette has 2 header bytes plus 5 bytes per entry, so its length mod 5
                        // is 2. For example, length 52 gives 52 / 5 = 10 entries.
                        if (segmentLength % 5 == 2) {
                            paletteData.skipBytes(2);
                            // Any index not listed in this segment becomes 0, which is
                            // transparent.
                            Arrays.fill(this.state.palette, 0);
                            int entryCount = segmentLength / 5;
                            for (int entry = 0; entry < entryCount; entry++) {
                                int index = paletteData.readUnsignedByte();
                                int y = paletteData.readUnsignedByte();
                                int cr = paletteData.readUnsignedByte();
                                int cb = paletteData.readUnsignedByte();
                                int alpha = paletteData.readUnsignedByte();
                                // Chroma is centred on 128 before conversion, and each channel is
                                // clamped to 0..255. For example, y 100 with cr and cb at 128
                                // gives gray 100,100,100 with the entry's alpha.
                                double d = y;
                                double d2 = cr - 128;
                                double d3 = cb - 128;
                                // YCrCb entry to ARGB
                                this.state.palette[index] = (MathUtil.clamp((int) ((1.402d * d2) + d), 0, 255) << 16) | (alpha << 24) | (MathUtil.clamp((int) ((d - (0.34414d * d3)) - (d2 * 0.71414d)), 0, 255) << 8) | MathUtil.clamp((int) ((d3 * 1.772d) + d), 0, 255);
                            }
                            this.state.paletteReady = true;
                        }
                    }
                } else {
                    // A cue is built only when both sizes are non-zero, every expected bitmap byte
                    // has arrived (position equals a non-zero limit) and a palette was read.
                    if (this.state.videoWidth != 0 && this.state.videoHeight != 0 && this.state.width != 0 && this.state.height != 0) {
                        ParsableByteArray bitmapBuffer = this.state.buffer;
                        int bufferLimit = bitmapBuffer.limit;
                        if (bufferLimit != 0 && bitmapBuffer.position == bufferLimit && this.state.paletteReady) {
                            // Rewinds so the collected bytes are decoded from the start.
                            this.state.buffer.setPosition(0);
                            int pixelCount = this.state.width * this.state.height;
                            int[] pixels = new int[pixelCount];
                            int pixelIndex = 0;
                            // Run-length decoding of palette indices
                            while (pixelIndex < pixelCount) {
                                // A non-zero byte is one pixel in that palette color. A zero byte
                                // introduces a run described by a following flag byte.
                                int colorIndex = this.state.buffer.readUnsignedByte();
                                if (colorIndex != 0) {
                                    pixels[pixelIndex++] = this.state.palette[colorIndex];
                                } else {
                                    int runFlags = this.state.buffer.readUnsignedByte();
                                    // A zero flag byte adds no pixels.
                                    if (runFlags != 0) {
                                        // Bit 64 selects a 14-bit length that uses the next byte.
                                        // For example, flags 70 followed by 4 gives 6 * 256 + 4 =
                                        // 1540. Bit 128 means a color index byte follows; without
                                        // it the run uses color 0.
                                        int runLength = (runFlags & 64) == 0 ? runFlags & 63 : ((runFlags & 63) << 8) | this.state.buffer.readUnsignedByte();
                                        int runColor = (runFlags & 128) == 0 ? 0 : this.state.palette[this.state.buffer.readUnsignedByte()];
                                        // Runs are clipped at pixelCount, so a long final run
                                        // cannot write past the array.
                                        int runEnd = Math.min(pixelIndex + runLength, pixelCount);
                                        Arrays.fill(pixels, pixelIndex, runEnd, runColor);
                                        pixelIndex = runEnd;
                                    }
                                }
                            }
                            Bitmap createBitmap = Bitmap.createBitmap(pixels, this.state.width, this.state.height, Bitmap.Config.ARGB_8888);
                            float f = this.state.xOffset;
                            float f2 = this.state.videoWidth;
                            float f3 = this.state.yOffset;
                            float f4 = this.state.videoHeight;
                            // Offsets and sizes become fractions of the video. For example,
                            // xOffset 480 in a 1920-wide video gives 0.25, and a 960-wide bitmap
                            // gives a width fraction of 0.5.
                            float f5 = this.state.width / f2;
                            float f6 = this.state.height / f4;
                            cues.add(new Cue(null, null, createBitmap, f3 / f4, 0, 0, f / f2, 0, Integer.MIN_VALUE, -3.4028235E38f, f5, f6, false, -16777216, Integer.MIN_VALUE, 0.0f, null));
                        }
                    }
                    // Runs after every end segment, whether or not a cue was made, so the next
                    // display set starts from a cleared state.
                    this.state.reset();
                }
                // Jumps to the declared end however many bytes the handler read, which also skips
                // short segments and unknown types.
                this.inputBuffer.setPosition(segmentEnd);
            }
        }
        // The list is empty when no end segment produced a cue.
        return new SegmentList(Collections.unmodifiableList(cues));
    }
}
