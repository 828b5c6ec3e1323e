/*
 * Runnable that captures a sender together with a key, a start time and a duration. When run, it
 * passes those three values to the sender's dispatcher through dispatch, so the call can be posted
 * and run later.
 */
package unnamed;

public final class ScheduledTask implements Runnable {
  public final Dispatcher2.Sender target;
  
  public final String key;
  
  public final long startTime;
  
  public final long duration;
  
  @Override
  public final void run() {
    Dispatcher2.Sender sender = this.target;
    String str = this.key;
    long l = this.startTime;
    long l1 = this.duration;
    sender.dispatcher.dispatch(str, l, l1);
  }
  
  public ScheduledTask(Dispatcher2.Sender target, String key, long startTime, long duration) {
    this.target = target;
    this.key = key;
    this.startTime = startTime;
    this.duration = duration;
  }
}
