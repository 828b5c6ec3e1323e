/*
 * Declares callbacks to obtain a TrackOutput for an id and type, to supply a SeekMap, and to
 * signal finish. NO_OP implements each method by throwing UnsupportedOperationException, so any
 * call on it fails.
 */
package unnamed;

public interface TrackSink {
    TrackOutput track(int id, int type);

    void seekMap(SeekMap seekMap);

    void finish();

    TrackSink NO_OP = new TrackSink() {
        @Override
        public TrackOutput track(int id, int type) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void finish() {
            throw new UnsupportedOperationException();
        }
    };
}
