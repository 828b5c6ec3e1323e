package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.Arrays;

/** Receives track level data extracted from a media source. */
public interface TrackOutput {

    /** Cryptographic information required to decrypt a sample. */
    final class CryptoData {

        /**
         * The encryption mode.
         */
        public final int cryptoMode;

        /**
         * The encryption key associated with the sample.
         */
        public final byte[] key;
        /**
         * The number of encrypted blocks in the encryption pattern.
         */
        public final int encryptedBlocks;
        /**
         * The number of clear blocks in the encryption pattern.
         */
        public final int clearBlocks;

        /**
         * @param cryptoMode      See {@link #cryptoMode}.
         * @param key             See {@link #key}.
         * @param encryptedBlocks See {@link #encryptedBlocks}.
         * @param clearBlocks     See {@link #clearBlocks}.
         */
        public CryptoData(
                int cryptoMode, byte[] key, int encryptedBlocks, int clearBlocks) {
            // The key array is kept by reference, so changing it later also changes equals and
            // hashCode.
            this.cryptoMode = cryptoMode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Only exact CryptoData instances compare equal.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            CryptoData other = (CryptoData) o;
            // Keys compare by content, so two arrays with the same bytes are equal.
            return cryptoMode == other.cryptoMode
                    && encryptedBlocks == other.encryptedBlocks
                    && clearBlocks == other.clearBlocks
                    && Arrays.equals(key, other.key);
        }

        @Override
        public int hashCode() {
            // Combines the same four fields that equals compares, so equal objects get equal
            // hashes.
            int result = cryptoMode;
            result = 31 * result + Arrays.hashCode(key);
            result = 31 * result + encryptedBlocks;
            result = 31 * result + clearBlocks;
            return result;
        }
    }

    /**
     * Called to provide a new format for the track.
     *
     * @param format The format.
     */
    void format(Format format);

    /**
     * Called to write sample data to the output.
     *
     * @param data   A {@link ParsableByteArray} from which the data should be read.
     * @param length The number of bytes of data.
     * @param part   The data part indicator.
     */
    void appendData(ParsableByteArray data, int length, int part);

    /**
     * Reads source data into the output.
     *
     * @param input           The source from which to read.
     * @param bytesToRead     The number of bytes to read.
     * @param allowEndOfInput Whether reaching the end of the source is allowed.
     * @param part            The data part indicator.
     * @return Value of data read.
     * @throws IOException If an error occurred reading from the input.
     */
    int readFromInputBounded(
            DataReader input,
            int bytesToRead,
            boolean allowEndOfInput,
            int part)
            throws IOException;

    /**
     * Called to write sample data to the output.
     *
     * @param data   The buffer from which to read the sample data.
     * @param length The length of the sample data, in bytes.
     */
    void appendBytes(ParsableByteArray data, int length);

    /**
     * Reads source data into the output.
     *
     * @param input           The source from which to read.
     * @param bytesToRead     The number of bytes to read.
     * @param allowEndOfInput Whether reaching the end of the source is allowed.
     * @return Value denoting the result of the read.
     * @throws IOException If an error occurred reading from the input.
     */
    int readFromInput(
            DataReader input,
            int bytesToRead,
            boolean allowEndOfInput)
            throws IOException;

    /**
     * Called when sample metadata is encountered.
     *
     * @param timeUs     The time at which the sample is to be presented.
     * @param flags      Flags that accompany the sample.
     * @param size       The size of the sample data, in bytes.
     * @param offset     The number of bytes that have been passed to {@link #appendData}
     *                   since the last byte belonging to the sample whose metadata is being passed.
     * @param cryptoData The encryption data required to decrypt the sample. May be null for clear
     *                   samples.
     */
    void sampleMetadata(
            long timeUs,
            int flags,
            int size,
            int offset,
            CryptoData cryptoData);
}
