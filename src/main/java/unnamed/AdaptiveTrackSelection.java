/*
 * Holds a track group, a bandwidth meter and a clock for adaptive track selection. The constructor
 * keeps only the meter and the clock, not its duration or bandwidth arguments. Segment pairs two
 * long values compared by value, and addSegments appends one to each builder. The selection reason
 * is fixed at 0, and the enable, disable and playback-speed callbacks do nothing.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;

import java.util.List;

public class AdaptiveTrackSelection extends BaseTrackSelection {
    public static class Factory implements ExoTrackSelection.Factory {
        public final Clock clock;

        public Factory() {
            super();
            // The factory always uses the default clock.
            this.clock = Clock.DEFAULT;
        }
    }

    public final BandwidthMeter bandwidthMeter;
    public final Clock clock;

    public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter, long minDurationForQualityIncreaseMs, long maxDurationForQualityDecreaseMs, long minDurationToRetainAfterDiscardMs, float bandwidthFraction, float reducedBandwidthFraction, List<Segment> segments, Clock clock) {
        super(group, tracks);
        this.bandwidthMeter = bandwidthMeter;
        ImmutableList.copyOf(segments);
        this.clock = clock;
    }

    // Adds to every non-null builder a segment holding the summed estimates and that entry's own estimate.
    public static void addSegments(List<ImmutableList.Builder<Segment>> builders, long[] perTrackDurationEstimatesMs) {
        // The estimates array must be at least as long as the builders list. With estimates {100,
        // 200}, builder 0 gets Segment(300, 100) and builder 1 gets Segment(300, 200), so the
        // total lands in startTimeMs.
        long total = 0;
        int index;
        for(index = 0; index < perTrackDurationEstimatesMs.length; ++index) {
            total += perTrackDurationEstimatesMs[index];
        }

        index = 0;
        while(index < builders.size()) {
            ImmutableList.Builder<Segment> builder = builders.get(index);
            if(builder != null) {
                builder.add(new Segment(total, perTrackDurationEstimatesMs[index]));
            }

            ++index;
        }
    }

    @Override
    public int getSelectionReason() {
        return 0;
    }

    @Override
    public void onDisabled() {
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onPlaybackSpeedChanged(float playbackSpeed) {
    }

    public static final class Segment {
        public final long durationMs;
        public final long startTimeMs;

        public Segment(long startTimeMs, long durationMs) {
            super();
            this.startTimeMs = startTimeMs;
            this.durationMs = durationMs;
        }

        @Override
        public boolean equals(Object other) {
            // Two segments are equal only when both the start time and the duration match.
            boolean result = true;
            if(this == other) {
                return true;
            }

            if(!(other instanceof Segment)) {
                return false;
            }

            Segment segment = (Segment)other;
            if(this.startTimeMs != segment.startTimeMs || this.durationMs != segment.durationMs) {
                result = false;
            }

            return result;
        }

        @Override
        public int hashCode() {
            // Each field is truncated to int before combining as 31 * start + duration, so equal
            // segments always hash alike.
            return ((int)this.startTimeMs) * 0x1F + ((int)this.durationMs);
        }
    }

}
