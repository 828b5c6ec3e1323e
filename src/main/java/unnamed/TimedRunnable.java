/*
 * Runnable that, when run, passes its stored time to onFrameProcessed on the renderer reached
 * through the listener.
 */
package unnamed;

public final class TimedRunnable implements Runnable {
    
    public final FrameRenderer.Listener listener;
    
    public final long timeUs;
    
    @Override
    public final void run() {
        FrameRenderer.Listener frameListener = this.listener;
        long time = this.timeUs;
        FrameRenderer renderer = frameListener.renderer;
        int sdkInt = MathUtil.SDK_INT;
        renderer.onFrameProcessed(time);
    }
    
    /**
     * j5 is stored as timeUs and forwarded to the renderer unchanged.
     */
    public TimedRunnable(FrameRenderer.Listener listener, long j5) {
        this.listener = listener;
        this.timeUs = j5;
    }
}
