/*
 * Static helpers that forward sample data to a TrackOutput, always passing 0 as the last argument.
 */
package unnamed;

import java.io.IOException;

public final class StreamUtilsKt {
    /**
     * Returns whatever sampleData returns for the reader; size and allowEndOfInput are passed
     * through unchanged.
     */
    public static int readFromInput(final TrackOutput out, final DataReader dataReader, final int size, final boolean allowEndOfInput) throws IOException {
        return out.sampleData(dataReader, size, allowEndOfInput, 0);
    }

    public static void writeAll(final TrackOutput trackOutput, final ParsableByteArray parsableByteArray, final int n) {
        trackOutput.sampleData(parsableByteArray, n, 0);
    }
}
