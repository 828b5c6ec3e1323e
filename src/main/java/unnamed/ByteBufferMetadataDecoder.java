/*
 * Checks an input buffer's layout and then hands it to the subclass's decodeBuffer. Buffers
 * flagged decode-only produce null without being decoded.
 */
package unnamed;

import com.google.android.exoplayer2.metadata.Metadata;

import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class ByteBufferMetadataDecoder implements MetadataParser {

    public abstract Metadata decodeBuffer(DecoderInputBuffer2 inputBuffer, ByteBuffer buffer);

    @Override
    public final Metadata decode(DecoderInputBuffer2 inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        Objects.requireNonNull(buffer);
        // Requires position 0 and a backing array at offset 0, so subclasses can read
        // buffer.array() from index 0.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return inputBuffer.isDecodeOnly() ? null : decodeBuffer(inputBuffer, buffer);
    }
}
