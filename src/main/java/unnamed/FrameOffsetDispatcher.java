/*
 * A ListenerSet notifier that captures an event, an offset and a frame count and delivers them to
 * each target through onFrameProcessingOffset. A target that is not an EventTarget throws a
 * ClassCastException.
 */
package unnamed;

public final class FrameOffsetDispatcher implements ListenerSet.Notifier {
   public final EventTarget.Event event;
   public final long offset;
   public final int frameCount;

   public FrameOffsetDispatcher(EventTarget.Event event, long offset, int frameCount) {
      this.event = event;
      this.offset = offset;
      this.frameCount = frameCount;
   }

   @Override
   public final void invoke(Object target) {
      ((EventTarget) target).onFrameProcessingOffset(this.event, this.offset, this.frameCount);
   }
}
