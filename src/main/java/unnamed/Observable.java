/*
 * Base for a push stream. subscribe runs the subclass's subscribeActual, and subscribeOn wraps
 * this stream with a scheduler in SubscribeOnObservable.
 */
package unnamed;

import java.util.Objects;

public abstract class Observable
{
  public abstract void subscribeActual(Observer2 observer);
  
  public final Observable subscribeOn(Scheduler2 scheduler)
  {
    Objects.requireNonNull(scheduler, "scheduler is null");
    return new SubscribeOnObservable(this, scheduler);
  }
  
  /**
   * A NullPointerException passes through untouched. Any other throwable goes to rethrowFatal and
   * reportUndeliverable, then leaves as the cause of a new NullPointerException, which needs no
   * throws clause.
   */
  public final void subscribe(Observer2 observer)
  {
    try
    {
      subscribeActual(observer);
    }
    catch (NullPointerException exception)
    {
      throw exception;
    }
    catch (Throwable exception)
    {
      AppUtils.rethrowFatal(exception);
      AppUtils.reportUndeliverable(exception);
      NullPointerException report = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
      report.initCause(exception);
      throw report;
    }
  }
}
