/*
 * Track output that accepts sample data and throws it away. Formats and sample metadata are
 * ignored, and appended bytes are skipped by moving the array position. Input reads pull at most
 * 4096 bytes at a time into a reused scratch buffer that is never read back.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.IOException;

public final class SampleDiscarder implements TrackOutput {
    /**
     * Reused sink for discarded input. Its length caps how many bytes one readSample call
     * consumes.
     */
    public final byte[] scratch;

    @Override
    public void format(Format format) {
    }

    public SampleDiscarder() {
        this.scratch = new byte[4096];
    }

    @Override
    public void appendBytes(ParsableByteArray parsableByteArray, int i) {
        TrackOutputDefaults.appendBytes(this, parsableByteArray, i);
    }

    @Override
    public void appendData(ParsableByteArray parsableByteArray, int i, int i2) {
        // Moves the read position past i bytes without copying them anywhere.
        parsableByteArray.setPosition(parsableByteArray.position + i);
    }

    @Override
    public int readSample(DataReader dataReader, int i, boolean z, int unused) throws IOException {
        // A request for 10000 bytes consumes only 4096, and that count is returned, so callers
        // must loop to skip more.
        int min = Math.min(this.scratch.length, i);
        int bytesRead = dataReader.read(this.scratch, 0, min);
        if (bytesRead != -1) {
            return bytesRead;
        }
        // At end of input, z decides between returning -1 and throwing EOFException.
        if (z) {
            return -1;
        }
        throw new EOFException();
    }

    @Override
    public void sampleMetadata(long j, int i, int i2, int i3, TrackOutput.CryptoData cryptoData) {
    }

    @Override
    public int readFromInput(DataReader reader, int i, boolean z) {
        try {
            return TrackOutputDefaults.readFromInput(this, reader, i, z);
        } catch (Throwable thrown) {
            // Rethrows whatever the default implementation throws, checked IOException included,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so any Throwable passes through unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
