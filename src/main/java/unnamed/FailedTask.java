/*
 * Future that passes the given throwable to setException during construction, before anyone holds
 * the instance.
 */
package unnamed;

public final class FailedTask extends FutureBase {

  public FailedTask(Throwable exception) {
    setException(exception);
  }
}
