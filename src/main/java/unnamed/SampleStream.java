package unnamed;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

/**
 * A stream of samples for a single media track.
 */
public interface SampleStream {

    /**
     * Returns whether data is available to be read.
     */
    boolean isReady();

    /**
     * Throws an error that's preventing data from being read, if there is one.
     *
     * @throws IOException An error encountered while loading data.
     */
    void maybeThrowError() throws IOException;

    /**
     * Attempts to read the next format or buffer.
     *
     * @param formatHolder A {@link FormatHolder} to populate in the case of reading a format.
     * @param buffer A {@link DecoderInputBuffer} to populate in the case of reading a sample.
     * @param formatRequired Whether the format must be read.
     * @return The result of the read operation.
     */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

    /**
     * Attempts to skip to the given position.
     *
     * @param positionUs The position to skip to.
     * @return The number of samples that were skipped.
     */
    int skipData(long positionUs);
}
