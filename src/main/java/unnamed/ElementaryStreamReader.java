/*
 * Contract for readers that consume payload bytes, reset on seek and register their tracks, plus a
 * factory that creates a reader from a stream id and stream info. TrackIdGenerator hands out
 * numeric ids that start at a first value and step by a fixed increment, each paired with a string
 * id carrying an optional prefix. generateNewId must be called before either getter, or they
 * throw. StreamInfo and Descriptor carry a stream's language, id, descriptors and extra bytes.
 */
package unnamed;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

public interface ElementaryStreamReader {
    void seek();
    void consume(ByteReader data, int flags) throws ParserException;
    void createTracks(ExtractorOutput extractorOutput, TrackSink trackSink, TrackIdGenerator idGenerator);

    interface PayloadReaderFactory {
        ElementaryStreamReader createReader(int streamId,
                StreamInfo streamInfo);
    }

    final class TrackIdGenerator {
        public final int firstId;
        public final int idIncrement;
        public final String idPrefix;
        public int currentId;
        public String trackId;

        public TrackIdGenerator(int trackPrefix, int firstId, int idIncrement) {
            // Integer.MIN_VALUE means no prefix; e.g. prefix 3 gives "3/" and track ids such as
            // "3/1".
            this.idPrefix = trackPrefix != Integer.MIN_VALUE ? (trackPrefix + "/") : "";
            this.firstId = firstId;
            this.idIncrement = idIncrement;
            this.currentId = Integer.MIN_VALUE;
            this.trackId = "";
        }

        public void generateNewId() {
            // The first call yields firstId and later calls add idIncrement, e.g. firstId 1 and
            // increment 256 give 1, 257, 513.
            currentId = currentId == Integer.MIN_VALUE ? firstId : currentId + idIncrement;
            trackId = idPrefix + currentId;
        }

        public int getId() {
            if (currentId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
            return currentId;
        }

        public String getTrackId() {
            if (currentId == Integer.MIN_VALUE) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
            return trackId;
        }
    }

    final class StreamInfo {
        public final String language;
        public final int id;
        public final List<Descriptor> descriptors;
        public final byte[] extraData;

        public StreamInfo(int id, String language, List<Descriptor> descriptors, byte[] extraData) {
            this.id = id;
            this.language = language;
            // A null list becomes an empty list, and a given list is wrapped read-only, so it
            // can't be changed through this object, though changes to the passed list still show
            // through the view.
            this.descriptors =
                    descriptors == null ? Collections.<Descriptor>emptyList()
                            : Collections.unmodifiableList(descriptors);
            this.extraData = extraData;
        }
    }

    final class Descriptor {
        public final String name;

        public final byte[] data;

        public Descriptor(String name, int bufferPosition, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
}
