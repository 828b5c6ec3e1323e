/*
 * Wakeup listener for PlayerInternal: long sleeps set its sleepRequested flag, and a wakeup sends
 * message 2 to its handler.
 */
package unnamed;

public class RetryTimerCallback implements Renderer.WakeupListener
{
    public final PlayerInternal owner;

    public RetryTimerCallback(final PlayerInternal owner) {
        this.owner = owner;
    }

    @Override
    public void onSleep(final long n) {
        // Only values of 2000 or more set the flag; for example, 1999 leaves it as it was.
        if (n >= 2000L) {
            this.owner.sleepRequested = true;
        }
    }
    
    @Override
    public void onWakeup() {
        this.owner.handler.sendEmptyMessage(2);
    }
}
