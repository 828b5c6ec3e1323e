/*
 * Builds a ConstantRateSeekIndex from a frame header's bitrate and frame size, and answers
 * adjustSeekPositionUs by passing the position, firstFramePosition and bitrate to that index's
 * computeDurationUs.
 */
package unnamed;

public final class ConstantBitrateSeekMapImpl extends ConstantRateSeekIndex implements SeekMap2 {

  public ConstantBitrateSeekMapImpl(long firstFramePosition, long dataEndPosition, AudioHeaderParser.Header header) {
    super(
            firstFramePosition,
            dataEndPosition,
            header.bitrate,
            header.frameSize);
  }

  @Override
  public long getDataEndPosition() {
    // Returns -1 on every instance; the dataEndPosition given to the constructor reaches only the
    // superclass.
    return -1L;
  }

  @Override
  public long adjustSeekPositionUs(long positions) {
    return ConstantRateSeekIndex.computeDurationUs(positions, firstFramePosition, bitrate);
  }
}
