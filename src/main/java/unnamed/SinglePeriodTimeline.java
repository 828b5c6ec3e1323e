/*
 * Timeline with exactly one window and one period, both at index 0, and the period spans the whole
 * window. The constructor fixes the duration, the dynamic flag, the media item and an optional
 * live configuration, and the getters fill caller-supplied Period and Window2 objects from those
 * fields. S_UID is the only period uid, so uid lookups and getPeriodUncached agree.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class SinglePeriodTimeline extends Timeline {
    public static final Object S_UID = new Object();
    public final long durationUs;
    public final boolean isDynamic;
    public final MediaItem.LiveConfiguration liveConfiguration;
    public final MediaItem mediaItem;
    public final long windowDurationUs;

    static {
        MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
        mediaItemBuilder.mediaId = "SinglePeriodTimeline";
        mediaItemBuilder.uri = Uri.EMPTY;
        mediaItemBuilder.build();
    }

    @Override
    public final Timeline.Period getPeriodUncached(int i, Timeline.Period period, boolean z) {
        Object obj;
        // Only index 0 passes this check, because there is a single period.
        Assertions.checkIndex(i, 0, 1);
        // Callers that pass z as false get a period with a null uid.
        if (z) {
            obj = S_UID;
        } else {
            obj = null;
        }
        long j = this.durationUs;
        Objects.requireNonNull(period);
        AdPlaybackState adPlaybackState = AdPlaybackState.NONE;
        period.id = null;
        period.uid = obj;
        period.windowIndex = 0;
        // The period starts at window position 0 and lasts durationUs, so it covers the window
        // exactly.
        period.durationUs = j;
        period.positionInWindowUs = 0;
        period.adPlaybackState = adPlaybackState;
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        // Matches with equals against S_UID, and any other object, null included, gives -1.
        if (S_UID.equals(obj)) {
            return 0;
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        Assertions.checkIndex(i, 0, 1);
        return S_UID;
    }

    @Override
    public final Timeline.Window2 getWindowUncached(int i, Timeline.Window2 window2, long j) {
        Assertions.checkIndex(i, 0, 1);
        MediaItem mediaItem2 = this.mediaItem;
        MediaItem.LiveConfiguration liveConfiguration2 = this.liveConfiguration;
        // The window duration equals durationUs, since the constructor sets both from j.
        window2.set(Timeline.Window2.PLACEHOLDER_UID, mediaItem2, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isDynamic, false, liveConfiguration2, 0, this.windowDurationUs, 0, 0, 0);
        return window2;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    public SinglePeriodTimeline(long j, boolean z, boolean z2, boolean z3, Object obj, MediaItem mediaItem2) {
        MediaItem.LiveConfiguration liveConfiguration2;
        // The live configuration comes from the media item only when z3 is true, and it is read
        // before the null check, so a null item with z3 true throws at this read.
        if (z3) {
            liveConfiguration2 = mediaItem2.liveConfiguration;
        } else {
            liveConfiguration2 = null;
        }
        this.durationUs = j;
        this.windowDurationUs = j;
        this.isDynamic = z;
        Objects.requireNonNull(mediaItem2);
        this.mediaItem = mediaItem2;
        this.liveConfiguration = liveConfiguration2;
    }
}
