/*
 * Pairs an AudioTrack with one AudioTimestamp object created once and kept for reuse, plus fields
 * for a playhead offset and a timestamp's frame position and nanosecond time.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

public final class AudioTimestampTracker {
    public final AudioTrack track;

    public long playheadOffset;
    public long timestampFrames;
    public long timestampNanos;
    public final AudioTimestamp timestamp;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.track = audioTrack;
        this.timestamp = new AudioTimestamp();
    }
}
