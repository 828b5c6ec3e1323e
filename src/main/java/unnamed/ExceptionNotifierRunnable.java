/*
 * Carries an exception to whichever thread runs it, and there passes it to handleException on the
 * Dispatcher2 that the stored handler belongs to.
 */
package unnamed;

public final class ExceptionNotifierRunnable implements Runnable {
   public final Dispatcher2.Handler listener;
   public final Exception error;

   @Override
   public final void run() {
      Dispatcher2.Handler handler = this.listener;
      Exception exception = this.error;
      Dispatcher2 dispatcher = handler.dispatcher;
      int sdkInt = MathUtil.SDK_INT;
      dispatcher.handleException(exception);
   }

   public ExceptionNotifierRunnable(Dispatcher2.Handler listener, Exception error) {
      this.listener = listener;
      this.error = error;
   }
}
