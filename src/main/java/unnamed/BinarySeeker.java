package unnamed;

import java.io.IOException;

/**
 * Seeks into media by repeatedly narrowing a search range.
 */
public abstract class BinarySeeker {
  /**
   * Holds the bounds given at construction. Every new SearchRange starts from them.
   */
  public final SeekMapImpl seekMap;
  public final TimestampSeeker seeker;

  public final int minimumSearchRange;

  /**
   * Null when no search runs. updateSearchRange sets it and markSeekOperationFinished clears it.
   */
  public SearchRange currentRange;

  public BinarySeeker(
          TimestampConverter timestampConverter,
          TimestampSeeker seeker,
          long durationUs,
          long dataStartPosition,
          long dataEndPosition,
          long floorTimePosition,
          long ceilingTimePosition,
          long minimumBytesRange,
          int minimumSearchRange) {
    this.seeker = seeker;
    this.minimumSearchRange = minimumSearchRange;
    // Arguments map by position: floorTimePosition becomes startTimeUs, ceilingTimePosition
    // becomes endTimeUs, and minimumBytesRange becomes bitrate, the margin that estimateTarget
    // subtracts.
    this.seekMap =
            new SeekMapImpl(
                    timestampConverter,
                    durationUs,
                    dataStartPosition,
                    dataEndPosition,
                    floorTimePosition,
                    ceilingTimePosition,
                    minimumBytesRange);
  }

  /** Starts a search for the given time unless one for it is already running. */
  public final void updateSearchRange(long timePoints) {
    // A repeated call for the same time keeps the already narrowed range instead of restarting.
    if (currentRange != null && currentRange.timeUs == timePoints) {
      return;
    }
    // Slot mapping: dataStartPosition and dataEndPosition fill the time bounds, and startTimeUs
    // and endTimeUs fill the position bounds.
    currentRange =
            new SearchRange(
                    timePoints,
                    seekMap.converter.timeUsToTargetTime(timePoints),
                    seekMap.dataStartPosition,
                    seekMap.dataEndPosition,
                    seekMap.startTimeUs,
                    seekMap.endTimeUs,
                    seekMap.bitrate);
  }

  /** Returns whether a search is running. */
  public final boolean isSeeking() {
    return currentRange != null;
  }

  /** Advances the input to {@code position} and returns true if the position is within reach. */
  public final boolean skipTo(MediaInput input, long position) throws IOException {
    long toSkip = position - input.getPosition();
    // Only a forward skip of at most 256 * 1024 = 262,144 bytes is done by reading. Backward or
    // farther targets need a real seek, and the bound keeps the int cast exact.
    if (toSkip < 0 || toSkip > 256 * 1024) {
      return false;
    }
    input.skipFully((int) toSkip);
    return true;
  }

  /**
   * Continues the search by making a single request to the {@link TimestampSeeker}.
   *
   * @return 0 if the input is already at the resulting position, 1 if it has to seek to the
   *     position stored in {@code seekHolder}.
   * @throws IOException If an error occurred reading from the input.
   */
  public int seek(MediaInput input, SeekPositionHolder seekHolder) throws IOException {
    while (true) {
      // Each pass makes at most one seeker request. The loop repeats only after a result that
      // narrowed the range.
      SearchRange range = currentRange;
      Checks.checkNotNull(range);
      long startPosition = range.estimatedTimeUs;
      long endPosition = range.estimatedPosition;
      long searchPosition = range.estimatedTarget;
      // These are the current lower and upper positions. For example, with minimumSearchRange
      // 10,000, a window of 8,000 ends the search.
      if (endPosition - startPosition <= minimumSearchRange) {
        // The range is small enough: finish at its start.
        markSeekOperationFinished(/* foundTargetFrame= */ false, startPosition);
        return seekToPosition(input, startPosition, seekHolder);
      }

      // Too far to skip: let the input seek to the next search position.
      if (!skipTo(input, searchPosition)) {
        // The caller seeks and calls again with currentRange kept, so the next pass skips zero
        // bytes and reaches the request.
        return seekToPosition(input, searchPosition, seekHolder);
      }

      input.resetPeekPosition();
      // range.startPosition holds the converted target time.
      SearchResult searchResultForSeek = seeker.seek(input, range.startPosition);

      switch (searchResultForSeek.type) {
        // An overshoot lowers the upper time and position bounds to the seeker's result, and an
        // undershoot raises the lower ones. Either way the next target is re-estimated.
        case SearchResult.TYPE_POSITION_OVERESTIMATED:
          range.endPosition = searchResultForSeek.timeUs;
          range.estimatedPosition = searchResultForSeek.position;
          range.estimatedTarget = SearchRange.estimateTarget(range.startPosition, range.endTimeUs, range.endPosition, range.estimatedTimeUs, range.estimatedPosition, range.durationUs);
          break;
        case SearchResult.TYPE_POSITION_UNDERESTIMATED:
          range.endTimeUs = searchResultForSeek.timeUs;
          range.estimatedTimeUs = searchResultForSeek.position;
          range.estimatedTarget = SearchRange.estimateTarget(range.startPosition, range.endTimeUs, range.endPosition, range.estimatedTimeUs, range.estimatedPosition, range.durationUs);
          break;
        case SearchResult.TYPE_TARGET_TIMESTAMP_FOUND:
          // Reads forward when the position is within reach. Otherwise seekToPosition asks the
          // caller to seek.
          skipTo(input, searchResultForSeek.position);
          markSeekOperationFinished(true, searchResultForSeek.position);
          return seekToPosition(input, searchResultForSeek.position, seekHolder);
        case SearchResult.TYPE_NO_TIMESTAMP:
          // The seeker found no timestamp, so the search ends at searchPosition.
          markSeekOperationFinished(false, searchPosition);
          return seekToPosition(input, searchPosition, seekHolder);
        default:
          throw new IllegalStateException("Invalid case");
      }
    }
  }

  /**
   * Clearing the range makes isSeeking() false, and the seeker is reset for the next search.
   */
  public final void markSeekOperationFinished(boolean localPositionAccepted, long resultPosition) {
    currentRange = null;
    seeker.reset();
  }

  /**
   * seekHolder is written only when 1 is returned.
   */
  public final int seekToPosition(MediaInput input, long position, SeekPositionHolder seekHolder) {
    if (position == input.getPosition()) {
      // Already at the position; nothing to seek.
      return 0;
    }
    seekHolder.position = position;
    return 1;
  }

  /** Result of a single search step of a {@link TimestampSeeker}. */
  public static final class SearchResult {
    private static final int TYPE_TARGET_TIMESTAMP_FOUND = 0;
    private static final int TYPE_POSITION_OVERESTIMATED = -1;
    private static final int TYPE_POSITION_UNDERESTIMATED = -2;
    private static final int TYPE_NO_TIMESTAMP = -3;

    /**
     * timeUs is Long.MIN_VALUE + 1. seek never reads timeUs for found or no-timestamp results.
     */
    public static final SearchResult NOT_FOUND =
            new SearchResult(
                    TYPE_NO_TIMESTAMP,
                    /* timeUs= */ -9223372036854775807L,
                    /* position= */ -1L);

    public final int type;
    public final long timeUs;
    public final long position;

    public SearchResult(int type, long timeUs, long position) {
      this.type = type;
      this.timeUs = timeUs;
      this.position = position;
    }

    /** Returns an instance for a search result that should back off to an earlier position. */
    public static SearchResult overestimateResult(long timeUs, long position) {
      return new SearchResult(TYPE_POSITION_OVERESTIMATED, timeUs, position);
    }

    /** Returns an instance for a search result that should advance to a later position. */
    public static SearchResult underestimateResult(long timestampUs, long position) {
      return new SearchResult(TYPE_POSITION_UNDERESTIMATED, timestampUs, position);
    }

    /** Returns an instance for a search result that found the target at the given position. */
    public static SearchResult targetFoundResult(long position) {
      return new SearchResult(
              TYPE_TARGET_TIMESTAMP_FOUND,
              /* timeUs= */ -9223372036854775807L,
              position);
    }
  }

  /**
   * Used to seek using a {@link BinarySeeker}.
   */
  public interface TimestampSeeker {
    public void reset();

    public SearchResult seek(MediaInput input, long timestampSearchBytesRange)
            throws IOException;
  }

  public interface TimestampConverter {
    /**
     * Converts a sample timestamp in microseconds to the timestamp of a target (e.g. decoded)
     * sample, in microseconds.
     */
    long timeUsToTargetTime(long timeUs);
  }

  /**
   * Defines a range over which search operations should be performed.
   */
  public static class SearchRange {
    /**
     * timeUs is the requested time, used to detect repeated requests. startPosition holds its
     * converted form, which is passed to the seeker.
     */
    public final long timeUs;

    public final long startPosition;

    /**
     * endTimeUs and endPosition are the lower and upper time bounds, and estimatedTimeUs and
     * estimatedPosition are the lower and upper positions.
     */
    public long endTimeUs;

    public long endPosition;

    public long estimatedTimeUs;
    public long estimatedPosition;
    public long estimatedTarget;

    public final long durationUs;

    public SearchRange(
            long timeUs,
            long startPosition,
            long endTimeUs,
            long endPosition,
            long estimatedTimeUs,
            long estimatedPosition,
            long durationUs) {
      this.timeUs = timeUs;
      this.startPosition = startPosition;
      this.endTimeUs = endTimeUs;
      this.endPosition = endPosition;
      this.estimatedTimeUs = estimatedTimeUs;
      this.estimatedPosition = estimatedPosition;
      this.durationUs = durationUs;

      estimatedTarget = estimateTarget(startPosition, endTimeUs, endPosition, estimatedTimeUs, estimatedPosition, durationUs);
    }

    /**
     * Interpolates linearly from the lower bounds, backs off durationUs plus 5% of the step, and
     * clamps into [floorTimePosition, ceilingTimePosition - 1].
     */
    public static long estimateTarget(
            long floor, long timeFloor, long timeCeiling, long floorTimePosition, long ceilingTimePosition, long durationUs) {
      // A window of one position or one time unit cannot be split, so the lower position is
      // returned.
      if (floorTimePosition + 1 >= ceilingTimePosition
              || timeFloor + 1 >= timeCeiling) {
        return floorTimePosition;
      }
      long timeDelta = floor - timeFloor;
      // Example: floor 5,000,000, times 0..10,000,000, positions 0..1,000,000, durationUs 20,000
      // gives t = 0.1, positionDelta 500,000, and result 500,000 - 20,000 - 25,000 = 455,000.
      float t = (float) (ceilingTimePosition - floorTimePosition) / (timeCeiling - timeFloor);
      // The product is a float, so large offsets are rounded. A floor below timeFloor gives a
      // negative delta, which the clamp lifts to floorTimePosition.
      long positionDelta = (long) (timeDelta * t);
      long position =
              floorTimePosition
                      + positionDelta
                      - durationUs
                      - positionDelta / 20; // adjust by margin (5%)
      return MathUtil.constrainValue(position, floorTimePosition, ceilingTimePosition - 1);
    }
  }

  public static class SeekMapImpl implements SeekIndex {

    public final long durationUs;
    public final long dataStartPosition;
    public final long dataEndPosition;
    public final long startTimeUs;
    public final long endTimeUs;
    public final TimestampConverter converter;
    public final long bitrate;

    public SeekMapImpl(
            TimestampConverter converter,
            long durationUs,
            long dataStartPosition,
            long dataEndPosition,
            long startTimeUs,
            long endTimeUs,
            long bitrate) {
      this.converter = converter;
      this.durationUs = durationUs;
      this.dataStartPosition = dataStartPosition;
      this.dataEndPosition = dataEndPosition;
      this.startTimeUs = startTimeUs;
      this.endTimeUs = endTimeUs;
      this.bitrate = bitrate;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    @Override
    public SeekIndex.Points getSeekPoints(long timeUs) {
      // Uses the same arguments as a new SearchRange, so this equals the first target a search for
      // timeUs tries.
      long estimatedStartPosition = SearchRange.estimateTarget(converter.timeUsToTargetTime(timeUs), dataStartPosition, dataEndPosition, startTimeUs, endTimeUs, bitrate);
      return new SeekIndex.Points(new SeekIndexPoint(timeUs, estimatedStartPosition));
    }
  }

  /**
   * A {@link TimestampConverter} that passes the timestamps through unchanged.
   */
  public static final class IdentityConverter implements TimestampConverter {

    @Override
    public long timeUsToTargetTime(long timeUs) {
      return timeUs;
    }
  }
}
