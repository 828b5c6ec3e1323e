/*
 * Extends SeekMap with a duration and seek-position adjustment; Unseekable gives fixed answers for
 * media that cannot be seeked.
 */
package unnamed;

public interface SeekMap2 extends SeekMap {

    public static class Unseekable extends SeekMap.DefaultSeekMap implements SeekMap2 { 
        public Unseekable() {
            super(-9223372036854775807L, 0L);
        }

        public long getDurationUs() {
            return -1;
        }

        public long adjustSeekPositionUs(long j) {
            // Every requested position maps to zero.
            return 0;
        }
    }

    long adjustSeekPositionUs(long j);

    long getDurationUs();
}
