/*
 * Immutable pairing of a cue with its start and end times.
 */
package unnamed;

public final class TimedCue {
    public final Cue cue;
    public final long endTimeUs;
    public final long startTimeUs;

    public TimedCue(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
