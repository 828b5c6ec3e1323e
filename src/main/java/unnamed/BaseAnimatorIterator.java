/*
 * Answers window-navigation queries on the current timeline by combining it with the current
 * window index, repeat mode and shuffle flag that the implementing class supplies. The hasNext and
 * hasPrevious checks delegate to the index methods and treat -1 as having no neighbour.
 */
package unnamed;

/**
 * Base implementation of the window navigation of a {@link MediaSource} on its current timeline.
 */
public abstract class BaseAnimatorIterator implements MediaSource {

    /**
     * Scratch window filled by getWindow in hasNextInternal; each call overwrites it, so it
     * reflects only the last lookup.
     */
    public final Timeline.Window window = new Timeline.Window();

    @Override
    public final boolean hasNextInternal() {
        Timeline timeline = getCurrentTimeline();
        // An empty timeline returns false before getWindow runs, so no window is looked up in an
        // empty timeline.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), window).isSeekable;
    }

    @Override
    public final int nextIndexInternal() {
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int currentWindowIndex = getCurrentWindowIndex();
        int repeatMode = getRepeatMode();
        // Repeat mode 1 is mapped to 0 before the lookup and other modes pass unchanged, so modes
        // 0 and 1 give the same neighbour here.
        return timeline.getNextWindowIndex(
                currentWindowIndex,
                repeatMode == 1 ? 0 : repeatMode,
                isShuffleModeEnabled());
    }

    @Override
    public final int previousIndexInternal() {
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -1;
        }
        int currentWindowIndex = getCurrentWindowIndex();
        int repeatMode = getRepeatMode();
        return timeline.getPreviousWindowIndex(
                currentWindowIndex,
                repeatMode == 1 ? 0 : repeatMode,
                isShuffleModeEnabled());
    }

    @Override
    public final boolean hasNext() {
        // -1 is the no-neighbour result, returned for an empty timeline or when the timeline
        // reports none.
        return nextIndexInternal() != -1;
    }

    @Override
    public final boolean hasPrevious() {
        return previousIndexInternal() != -1;
    }

    @Override
    public final boolean isPlaying() {
        // All three conditions must hold: state 3, play-when-ready set and suppression reason 0;
        // any one failing gives false.
        return getPlaybackState() == 3
                && getPlayWhenReady()
                && getPlaybackSuppressionReason() == 0;
    }
}
