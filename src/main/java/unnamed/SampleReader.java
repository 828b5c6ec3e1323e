package unnamed;

/**
 * Reads samples from stream payloads.
 */
public interface SampleReader {

    /**
     * Initializes the reader.
     *
     * @param timestampAdjuster The {@link StreamTimestampAdjuster} for this stream.
     * @param trackOutput The {@link TrackSink} corresponding to this sample stream.
     * @param idGenerator A {@link PayloadReaders.TrackIdGenerator} for the track ids.
     */
    void init(StreamTimestampAdjuster timestampAdjuster, TrackSink trackOutput,
              PayloadReaders.TrackIdGenerator idGenerator);

    /** Consumes the payload of a media stream packet. */
    void consume(ParsableByteArray data);
}
