package unnamed;

import java.io.IOException;

/**
 * read reports its outcome only through the returned code and may also set seekPosition, so
 * callers must check both after each call.
 */
public interface Extractor {

  /**
   * Initializes the extractor with an output.
   *
   * @param output The {@link TrackSink} for receiving data.
   */
  void init(TrackSink output);

  /**
   * Returns whether the extractor can read the given {@link ExtractorInput}.
   *
   * @param input The {@link ExtractorInput} to sniff.
   * @return Whether the input can be read.
   * @throws IOException If an error occurs reading data from the input.
   */
  boolean sniff(ExtractorInput input) throws IOException;

  /**
   * Reads data from the {@link ExtractorInput}.
   *
   * @param input The {@link ExtractorInput} from which to read data.
   * @param seekPosition Holder for a new reading position.
   * @return A result code.
   * @throws IOException If an error occurs reading from the input.
   */
  int read(ExtractorInput input, LongHolder seekPosition) throws IOException;

  /**
   * Seeks to a position within the stream.
   *
   * @param position The new stream position.
   * @param timeUs The new timestamp in microseconds.
   */
  void seek(long position, long timeUs);

  void release();

}
