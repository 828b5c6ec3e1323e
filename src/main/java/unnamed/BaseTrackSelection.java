/*
 * Holds a fixed, non-empty choice of tracks from one TrackGroup. The formats are kept sorted by
 * FormatComparator, and each format's index in the group is kept in the same order. Subclasses
 * supply the selected index, which getSelectedFormat looks up in the sorted formats. Lifecycle
 * callbacks either do nothing or defer to TrackSelectionDefaults. Equality uses the group's
 * identity plus the sorted index array.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

import java.util.Arrays;
import java.util.Objects;

public abstract class BaseTrackSelection implements TrackSelectionFactory {
    public final TrackGroup trackGroup;
    public final int trackCount;
    public final int[] trackIndices;

    public final Format[] formats;
    public int hashCodeCache;

    public BaseTrackSelection(TrackGroup group, int... tracks) {
        Assertions.checkArgument(tracks.length > 0);
        this.trackGroup = Objects.requireNonNull(group);
        trackCount = tracks.length;

        formats = new Format[trackCount];
        for (int i = 0; i < tracks.length; i++) {
            formats[i] = group.I[tracks[i]];
        }
        // After sorting, position i no longer matches tracks[i]; trackIndices is rebuilt below so
        // both arrays share the sorted order.
        Arrays.sort(formats, FormatComparator.INSTANCE);

        trackIndices = new int[trackCount];
        for (int i = 0; i < trackCount; i++) {
            int trackIndex = -1;
            Format format = formats[i];
            // Matches by reference, so the index found is the first group entry holding that exact
            // Format object; -1 cannot remain because every format was taken from group.I.
            for (int j = 0; j < group.I.length; j++) {
                if (format == group.I[j]) {
                    trackIndex = j;
                    break;
                }
            }
            trackIndices[i] = trackIndex;
        }
        long[] blacklistUntilTimes = new long[trackCount];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return trackGroup;
    }

    @Override
    public final int length() {
        return trackIndices.length;
    }

    @Override
    public final Format getSelectedFormat() {
        return formats[getSelectedIndex()];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return trackIndices[index];
    }

    @Override
    public final Format getFormat(int index) {
        return formats[index];
    }

    @Override
    public void onPlaybackSpeedChanged(float playbackSpeed) {
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady) {
        TrackSelectionDefaults.onPlayWhenReadyChanged(this, playWhenReady);
    }

    @Override
    public void onStarted() {
        TrackSelectionDefaults.onStarted(this);
    }

    @Override
    public void onPlaybackEnded() {
        TrackSelectionDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onDisabled() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        // Compares the group by reference, matching the identity hash used in hashCode, so
        // selections over equal but distinct groups are not equal.
        return trackGroup == other.trackGroup && Arrays.equals(trackIndices, other.trackIndices);
    }

    @Override
    public int hashCode() {
        // Computed lazily and cached; a hash that happens to be 0 is simply recomputed on each
        // call.
        if (hashCodeCache == 0) {
            int result = System.identityHashCode(trackGroup);
            result = 31 * result + Arrays.hashCode(trackIndices);
            hashCodeCache = result;
        }
        return hashCodeCache;
    }
}
