/*
 * A playback clock that answers from a standalone FallbackClock or from an optional delegate
 * clock. Settings go to the delegate first, and whatever it reports back is stored in the
 * fallback, so both agree; parameter reads prefer the delegate. Position comes from the fallback
 * while useQueue is true, otherwise from the delegate, which must then be non-null.
 */
package unnamed;

import java.util.Objects;

public final class SampleQueueWrapper implements PlaybackClock {
   public final FallbackClock queue;
   public final SampleQueueWrapper.Owner owner;
   public boolean useQueue = true;
   public PlaybackClock delegate;
   public boolean initialized;
   public MediaRenderer pendingOutput;

   public SampleQueueWrapper(SampleQueueWrapper.Owner owner, ClockSource clockSource) {
      this.owner = owner;
      this.queue = new FallbackClock(clockSource);
   }

   @Override
   public void setPosition(PlaybackSettings settings) {
      PlaybackClock current = this.delegate;
      if (current != null) {
         current.setPosition(settings);
         // The delegate may adjust the requested settings, so its reported value, not the request,
         // is what the fallback stores.
         settings = this.delegate.getPlaybackParameters();
      }

      this.queue.applySettings(settings);
   }

   @Override
   public PlaybackSettings getPlaybackParameters() {
      PlaybackClock current = this.delegate;
      return current != null ? current.getPlaybackParameters() : this.queue.settings;
   }

   @Override
   public long getPositionUs() {
      long positionUs;
      if (this.useQueue) {
         positionUs = this.queue.currentPositionUs();
      } else {
         PlaybackClock current = this.delegate;
         Objects.requireNonNull(current);
         positionUs = current.getPositionUs();
      }

      return positionUs;
   }

   public interface Owner {
   }
}
