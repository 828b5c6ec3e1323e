/*
 * Immutable value holding a media period id, requested, current and buffered positions, a duration
 * and three flags. Each with method returns this when the value is unchanged, otherwise a copy
 * that differs in that one field, so a reference comparison shows whether anything changed. equals
 * and hashCode cover all eight fields.
 */
package unnamed;

public final class MediaPeriodState {
   public final MediaSource.MediaPeriodId mediaPeriodId;
   public final long requestedPositionUs;
   public final long bufferedPositionUs;
   public final long durationUs;
   public final boolean playWhenReady;
   public final boolean loading;
   public final long positionUs;
   public final boolean skipping;

   /**
    * The parameter order differs from the field order: positionUs comes before durationUs and
    * bufferedPositionUs, and loading comes before playWhenReady.
    */
   public MediaPeriodState(MediaSource.MediaPeriodId mediaPeriodId, long requestedPositionUs, long positionUs, long durationUs, long bufferedPositionUs, boolean loading, boolean playWhenReady, boolean skipping) {
      this.mediaPeriodId = mediaPeriodId;
      this.requestedPositionUs = requestedPositionUs;
      this.positionUs = positionUs;
      this.durationUs = durationUs;
      this.bufferedPositionUs = bufferedPositionUs;
      this.loading = loading;
      this.playWhenReady = playWhenReady;
      this.skipping = skipping;
   }

   public MediaPeriodState withRequestedPositionUs(long value) {
      return value == this.requestedPositionUs ? this : new MediaPeriodState(this.mediaPeriodId, value, this.positionUs, this.durationUs, this.bufferedPositionUs, this.loading, this.playWhenReady, this.skipping);
   }

   /**
    * Example: withPositionUs(5000) on a state already at 5000 returns the same instance.
    */
   public MediaPeriodState withPositionUs(long value) {
      return value == this.positionUs ? this : new MediaPeriodState(this.mediaPeriodId, this.requestedPositionUs, value, this.durationUs, this.bufferedPositionUs, this.loading, this.playWhenReady, this.skipping);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && MediaPeriodState.class == other.getClass()) {
         MediaPeriodState state = (MediaPeriodState)other;
         // Every primitive must match exactly; the id is compared last, through MathUtil.areEqual.
         return !(this.requestedPositionUs != state.requestedPositionUs || this.positionUs != state.positionUs || this.durationUs != state.durationUs || this.bufferedPositionUs != state.bufferedPositionUs || this.loading != state.loading || this.playWhenReady != state.playWhenReady || this.skipping != state.skipping || !MathUtil.areEqual(this.mediaPeriodId, state.mediaPeriodId));
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Starts from 17*31 = 527 plus the id hash, so a non-null mediaPeriodId is required. The
      // (int) casts keep only the low 32 bits of each long, so values differing only above bit 31
      // hash alike.
      return (((((((this.mediaPeriodId.hashCode() + 527) * 31 + (int)this.requestedPositionUs) * 31 + (int)this.positionUs) * 31 + (int)this.durationUs) * 31 + (int)this.bufferedPositionUs) * 31 + (this.loading ? 1 : 0)) * 31 + (this.playWhenReady ? 1 : 0)) * 31 + (this.skipping ? 1 : 0);
   }
}
