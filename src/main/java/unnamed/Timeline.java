/*
 * Abstract ordered list of windows and periods describing media, with Window2 and Period as
 * reusable holders that subclasses fill through getWindowUncached and getPeriodUncached. Callers
 * pass in a holder and get the same object back, filled, so one instance can be reused across
 * calls. Navigation helpers combine the window count with a repeat mode of 0, 1 or 2 to step
 * between windows and periods. getPeriodPositionUs turns a window-relative position into a period
 * uid and an offset. equals and hashCode allocate fresh holders and walk every window, then every
 * period.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Objects;

public abstract class Timeline {


    /**
     * Mutable holder for one window. Getters fill a caller's instance so it can be reused, and set
     * overwrites the fields and returns this for chaining.
     */
    public static final class Window2 {


        /**
         * A plain Object, so it equals only itself.
         */
        public static final Object PLACEHOLDER_UID = new Object();
        public static final MediaItem DEFAULT_MEDIA_ITEM;

        static {
            // Default item with a fixed media id and Uri.EMPTY, used by new holders and whenever
            // set gets a null mediaItem.
            MediaItem.MediaItemBuilder builder = new MediaItem.MediaItemBuilder();
            builder.mediaId = "com.google.android.exoplayer2.Timeline";
            builder.uri = Uri.EMPTY;
            DEFAULT_MEDIA_ITEM = builder.build();
        }

        public Object uid;
        public MediaItem mediaItem;

        /**
         * Kept in step with liveConfiguration by set; isLive asserts that the two agree.
         */
        @Deprecated
        public boolean hasLiveConfiguration;
        public MediaItem.LiveConfiguration liveConfiguration;

        /**
         * Filled by set from the item's localConfiguration tag rather than from an argument of its
         * own.
         */
        @Deprecated
        public Object tag;
        public Object manifest;

        public long defaultPositionUs;

        public long durationUs;

        /**
         * Offset of the window start inside its first period; getPeriodPositionUs adds it to
         * window positions.
         */
        public long positionInFirstPeriodUs;

        public long presentationStartTimeMs;

        public long windowStartTimeMs;

        public long elapsedRealtimeOnStartMs;

        public boolean isSeekable;

        public boolean isDynamic;

        public boolean isPlaceholder;

        /**
         * firstPeriodIndex and lastPeriodIndex are both inclusive: getPeriodPositionUs and
         * getNextPeriodIndex treat lastPeriodIndex as a period of this window.
         */
        public int firstPeriodIndex;

        public int lastPeriodIndex;



        /**
         * Starts with the placeholder uid and the default item, so both are non-null before any
         * set; the other fields keep Java defaults.
         */
        public Window2() {

            uid = PLACEHOLDER_UID;

            mediaItem = DEFAULT_MEDIA_ITEM;

        }

        public Window2 set(Object uid, MediaItem mediaItem, Object manifest, long presentationStartTimeMs,
                           long windowStartTimeMs, long elapsedRealtimeOnStartMs, boolean isSeekable, boolean isDynamic,
                           MediaItem.LiveConfiguration liveConfiguration, long defaultPositionUs,
                           long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            // tag reads the argument, not the substituted default, so a null mediaItem leaves tag
            // null.
            this.mediaItem = mediaItem != null ? mediaItem : DEFAULT_MEDIA_ITEM;
            this.tag =
                    mediaItem != null && mediaItem.localConfiguration != null
                            ? mediaItem.localConfiguration.tag
                            : null;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeOnStartMs = elapsedRealtimeOnStartMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.hasLiveConfiguration = liveConfiguration != null;
            this.liveConfiguration = liveConfiguration;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            // set always clears isPlaceholder, so a placeholder must be flagged after calling it.
            this.isPlaceholder = false;
            return this;
        }



        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !Window2.class.equals(o.getClass())) {
                return false;
            }

            Window2 that = (Window2) o;
            // tag and hasLiveConfiguration are left out because both are derived from mediaItem
            // and liveConfiguration.
            return MathUtil.areEqual(uid, that.uid)
                    && MathUtil.areEqual(mediaItem, that.mediaItem)
                    && MathUtil.areEqual(manifest, that.manifest)
                    && MathUtil.areEqual(liveConfiguration, that.liveConfiguration)
                    && presentationStartTimeMs == that.presentationStartTimeMs
                    && windowStartTimeMs == that.windowStartTimeMs
                    && elapsedRealtimeOnStartMs == that.elapsedRealtimeOnStartMs
                    && isSeekable == that.isSeekable
                    && isDynamic == that.isDynamic
                    && isPlaceholder == that.isPlaceholder
                    && defaultPositionUs == that.defaultPositionUs
                    && durationUs == that.durationUs
                    && firstPeriodIndex == that.firstPeriodIndex
                    && lastPeriodIndex == that.lastPeriodIndex
                    && positionInFirstPeriodUs == that.positionInFirstPeriodUs;
        }

        @Override
        public int hashCode() {
            // Hashes the same fields that equals compares, so equal windows hash alike. Each long
            // is folded by its two halves: 4294967297 (2^32 + 1) XOR 1 is 2^32, which casts to int
            // 0.
            int result = 7;
            result = 31 * result + uid.hashCode();
            result = 31 * result + mediaItem.hashCode();
            result = 31 * result + ((manifest == null) ? 0 : manifest.hashCode());
            result = 31 * result + ((liveConfiguration == null) ? 0 : liveConfiguration.hashCode());
            result = 31 * result + (int) (presentationStartTimeMs ^ (presentationStartTimeMs >>> 32));
            result = 31 * result + (int) (windowStartTimeMs ^ (windowStartTimeMs >>> 32));
            result = 31 * result + (int) (elapsedRealtimeOnStartMs ^ (elapsedRealtimeOnStartMs >>> 32));
            result = 31 * result + (isSeekable ? 1 : 0);
            result = 31 * result + (isDynamic ? 1 : 0);
            result = 31 * result + (isPlaceholder ? 1 : 0);
            result = 31 * result + (int) (defaultPositionUs ^ (defaultPositionUs >>> 32));
            result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
            result = 31 * result + firstPeriodIndex;
            result = 31 * result + lastPeriodIndex;
            result = 31 * result + (int) (positionInFirstPeriodUs ^ (positionInFirstPeriodUs >>> 32));
            return result;
        }


        public long getDefaultPositionMs() {
            return TimeUtils.usToMs(defaultPositionUs);
        }

        public boolean isLive() {
            // The assertion fails only if the flag and liveConfiguration were written directly and
            // disagree, since set keeps them matched.
            Assertions.checkArgument(hasLiveConfiguration == (liveConfiguration != null));
            return liveConfiguration != null;
        }
        public long getDurationMs() {
            return TimeUtils.usToMs(durationUs);
        }

    }

    /**
     * Mutable holder for one period: its ids, owning window, duration, offset within that window
     * and ad playback state.
     */
    public static final class Period {



        public Object id;

        public Object uid;

        public int windowIndex;

        public long durationUs;

        public long positionInWindowUs;
        public AdPlaybackState adPlaybackState;

        public Period() {
            // Lets ad queries read a state before a subclass fills the period.
            adPlaybackState = AdPlaybackState.NONE;
        }

        public int getAdCountInAdGroup(int adGroupIndex) {
            return adPlaybackState.adGroups[adGroupIndex].getAdCount(/* defaultValue= */ -1);
        }

        public long getAdDurationUs(int adGroupIndex, int adIndexInAdGroup) {
            AdPlaybackState.AdGroup adGroup = adPlaybackState.adGroups[adGroupIndex];
            // When the group's count is -1, durationsUs is not read. The sentinel
            // -9223372036854775807L, one above Long.MIN_VALUE, is returned instead; the same value
            // marks an unset duration elsewhere in this class.
            return (adGroup.count != -1) ? adGroup.durationsUs[adIndexInAdGroup] : -9223372036854775807L;
        }

        /**
         * Walks from the last ad group back to the first one that is not after positionUs. It
         * returns that group only if it still has unplayed ads, else -1, and earlier groups are
         * not tried. For example, times {0, 30000000} and position 45000000 stop at index 1.
         */
        public int getAdGroupIndexForPositionUs(long positionUs) {
            AdPlaybackState state = adPlaybackState;
            long periodDurationUs = durationUs;

            int index = state.adGroupTimesUs.length - 1;
            while (index >= 0 && isPositionBeforeAdGroup(state, periodDurationUs, index, positionUs)) {
                index--;
            }
            return index >= 0 && state.adGroups[index].hasUnplayedAds() ? index : -1;
        }
        /**
         * A position of Long.MIN_VALUE is never before a group. A group at Long.MIN_VALUE sits at
         * the period end, so the position is before it unless the period duration is known and
         * reached. For example, with duration 60000000, position 60000000 is not before it.
         */
        private static boolean isPositionBeforeAdGroup(
                AdPlaybackState state, long periodDurationUs, int adGroupIndex, long positionUs) {
            if (positionUs == Long.MIN_VALUE) {
                return false;
            }
            long adGroupPositionUs = state.adGroupTimesUs[adGroupIndex];
            // Long.MIN_VALUE marks an ad group at the end of the period.
            return (adGroupPositionUs == Long.MIN_VALUE)
                    ? (periodDurationUs == -9223372036854775807L || positionUs < periodDurationUs)
                    : (positionUs < adGroupPositionUs);
        }

        /**
         * Finds the first group after positionUs that still has unplayed ads, stopping at an
         * end-of-period group whatever its state. For example, times {0, 30000000, Long.MIN_VALUE}
         * at position 10000000 give 1, or 2 if group 1 is fully played.
         */
        public int getAdGroupIndexAfterPositionUs(long positionUs) {
            AdPlaybackState state = adPlaybackState;
            long periodDurationUs = durationUs;
            Objects.requireNonNull(state);

            // Nothing follows a position at Long.MIN_VALUE, or one at or beyond a known period
            // end.
            if (positionUs == Long.MIN_VALUE
                    || (periodDurationUs != -9223372036854775807L && positionUs >= periodDurationUs)) {
                return -1;
            }

            int index = 0;
            while (index < state.adGroupTimesUs.length
                    && state.adGroupTimesUs[index] != Long.MIN_VALUE
                    && (positionUs >= state.adGroupTimesUs[index] || !state.adGroups[index].hasUnplayedAds())) {
                index++;
            }
            return (index < state.adGroupTimesUs.length) ? index : -1;
        }
        public long getAdGroupTimeUs(int adGroupIndex) {
            return adPlaybackState.adGroupTimesUs[adGroupIndex];
        }



        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !Period.class.equals(o.getClass())) {
                return false;
            }

            Period that = (Period) o;
            // Every field is compared; ad state equality is delegated to AdPlaybackState through
            // MathUtil.areEqual.
            return MathUtil.areEqual(id, that.id)
                    && MathUtil.areEqual(uid, that.uid)
                    && windowIndex == that.windowIndex
                    && durationUs == that.durationUs
                    && positionInWindowUs == that.positionInWindowUs
                    && MathUtil.areEqual(adPlaybackState, that.adPlaybackState);
        }

        @Override
        public int hashCode() {
            int result = 7;
            result = 31 * result + ((id == null) ? 0 : id.hashCode());
            result = 31 * result + ((uid == null) ? 0 : uid.hashCode());
            result = 31 * result + windowIndex;
            result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
            result = 31 * result + (int) (positionInWindowUs ^ (positionInWindowUs >>> 32));
            result = 31 * result + adPlaybackState.hashCode();
            return result;
        }
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
    public abstract int getWindowCount();
    /**
     * For example, with three windows at index 2, mode 0 gives -1, mode 1 gives 2 and mode 2 gives
     * 0. Any mode outside 0..2 throws IllegalStateException.
     */
    public int getNextWindowIndex(
            int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0: // repeat off
                return windowIndex == getLastWindowIndex(shuffleModeEnabled) ? -1 : windowIndex + 1;
            case 1: // repeat one
                return windowIndex;
            case 2: // repeat all
                return windowIndex == getLastWindowIndex(shuffleModeEnabled)
                        ? getFirstWindowIndex(shuffleModeEnabled)
                        : windowIndex + 1;
            default:
                throw new IllegalStateException();
        }
    }
    /**
     * Mirror of getNextWindowIndex toward the start: with three windows at index 0, mode 0 gives
     * -1 and mode 2 gives 2.
     */
    public int getPreviousWindowIndex(
            int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        switch (repeatMode) {
            case 0: // repeat off
                return windowIndex == getFirstWindowIndex(shuffleModeEnabled) ? -1 : windowIndex - 1;
            case 1: // repeat one
                return windowIndex;
            case 2: // repeat all
                return windowIndex == getFirstWindowIndex(shuffleModeEnabled)
                        ? getLastWindowIndex(shuffleModeEnabled)
                        : windowIndex - 1;
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The base order ignores shuffleModeEnabled, and subclasses may override both ends for a
     * different order. An empty timeline gives -1.
     */
    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public final Pair<Object, Long> getPeriodPosition(
            Window2 window, Period period, int windowIndex, long windowPositionUs) {
        // Uses projection 0 and requires a result: requireNonNull throws when both the given
        // position and the window's default position are unset.
        return Objects.requireNonNull(
                getPeriodPositionUs(window, period, windowIndex, windowPositionUs, /* defaultPositionProjectionUs= */ 0));
    }

    /**
     * Fills window and swaps an unset position for the window's default, returning null if that is
     * unset too. It then adds the window's offset into its first period and subtracts period
     * durations while moving forward. For example, offset 0 and position 25000000, with 10000000
     * per period over indices 0..4, gives period 2 at 5000000.
     */
    public final Pair<Object, Long> getPeriodPositionUs(
            Window2 window,
            Period period,
            int windowIndex,
            long windowPositionUs,
            long defaultPositionProjectionUs) {
        Assertions.checkIndex(windowIndex, 0, getWindowCount());
        getWindowUncached(windowIndex, window, defaultPositionProjectionUs);
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstPeriodIndex;
        long periodPositionUs = window.positionInFirstPeriodUs + windowPositionUs;
        long periodDurationUs = getPeriodUncached(periodIndex, period, /* setIds= */ true).durationUs;
        // The walk halts at the window's last period or at a period of unset duration, so the
        // returned offset may exceed that period's length.
        while (periodDurationUs != -9223372036854775807L
                && periodPositionUs >= periodDurationUs
                && periodIndex < window.lastPeriodIndex) {
            periodPositionUs -= periodDurationUs;
            periodDurationUs = getPeriodUncached(++periodIndex, period, /* setIds= */ true).durationUs;
        }
        // period still holds the last one fetched with setIds true, so its uid is that of the
        // period the position lands in.
        return Pair.create(Objects.requireNonNull(period.uid), periodPositionUs);
    }
    public final Window2 getWindow(int windowIndex, Window2 window) {
        return getWindowUncached(windowIndex, window, /* defaultPositionProjectionUs= */ 0L);
    }

    public abstract Window2 getWindowUncached(
            int windowIndex, Window2 window, long defaultPositionProjectionUs);

    public final int getNextPeriodIndex(
            int periodIndex, Period period, Window2 window, int repeatMode, boolean shuffleModeEnabled) {
        // Inside a window the answer is simply periodIndex + 1. Only from a window's last period
        // does the repeat mode pick the next window; that window's first period is returned, or
        // -1.
        int windowIndex = getPeriodUncached(periodIndex, period, /* setIds= */ false).windowIndex;
        // window is reused and overwritten by the second getWindow call below.
        if (getWindow(windowIndex, window).lastPeriodIndex == periodIndex) {
            int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);

            if (nextWindowIndex == -1) {
                return -1;
            }
            return getWindow(nextWindowIndex, window).firstPeriodIndex;
        }
        return periodIndex + 1;
    }

    public abstract int getPeriodCount();

    public final Period getPeriod(int periodIndex, Period period) {
        return getPeriodUncached(periodIndex, period, /* setIds= */ false);
    }

    public abstract Period getPeriodUncached(int periodIndex, Period period, boolean setIds);


    public Period getPeriodByUid(Object periodUid, Period period) {
        // Resolves the uid to an index first, then fills the holder with ids set.
        return getPeriodUncached(getIndexOfPeriod(periodUid), period, /* setIds= */ true);
    }

    public abstract int getIndexOfPeriod(Object uid);
    public abstract Object getUidOfPeriod(int periodIndex);
    /**
     * Content equality across any Timeline subclasses. Counts are compared first, then each window
     * and each period with ids set. The holders are allocated once per call and reused inside the
     * loops.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Timeline)) {
            return false;
        }
        Timeline other = (Timeline) obj;

        if (other.getWindowCount() != getWindowCount() || other.getPeriodCount() != getPeriodCount()) {
            return false;
        }

        Window2 window = new Window2();
        Period period = new Period();
        Window2 otherWindow = new Window2();
        Period otherPeriod = new Period();
        for (int i = 0; i < getWindowCount(); i++) {
            if (!getWindow(i, window).equals(other.getWindow(i, otherWindow))) {
                return false;
            }
        }
        for (int i = 0; i < getPeriodCount(); i++) {
            if (!getPeriodUncached(i, period, /* setIds= */ true)
                    .equals(other.getPeriodUncached(i, otherPeriod, /* setIds= */ true))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Mixes in the counts and each window and period hash in the order equals compares them, so
     * equal timelines hash alike. Periods are fetched with ids set, so uid affects the hash.
     */
    @Override
    public int hashCode() {
        Window2 window = new Window2();
        Period period = new Period();

        int result = 7;
        result = 31 * result + getWindowCount();
        for (int i = 0; i < getWindowCount(); i++) {
            result = 31 * result + getWindow(i, window).hashCode();
        }
        result = 31 * result + getPeriodCount();
        for (int i = 0; i < getPeriodCount(); i++) {
            result = 31 * result + getPeriodUncached(i, period, /* setIds= */ true).hashCode();
        }
        return result;
    }
    /**
     * Shared timeline with no windows or periods: every index lookup throws
     * IndexOutOfBoundsException, and getIndexOfPeriod reports -1.
     */
    public static final Timeline EMPTY = new Timeline() {

        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window2 getWindowUncached(
                int windowIndex, Window2 window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Period getPeriodUncached(int periodIndex, Period period, boolean setIds) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }

        @Override
        public Object getUidOfPeriod(int periodIndex) {
            throw new IndexOutOfBoundsException();
        }
    };
}
