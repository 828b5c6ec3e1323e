/*
 * Delivers an uncaught coroutine exception to every handler loaded when the class initializes,
 * then to the current thread's uncaught exception handler. A handler that throws does not stop the
 * loop: its error goes straight to the thread's handler and the remaining handlers still run.
 * Before the final report, the coroutine context is attached to the exception as a suppressed
 * diagnostic.
 */
package unnamed;

import java.util.List;

public final class CoroutineExceptions {
    public static final List<CoroutineExceptionHandler> handlers = AppUtils.toListFromSequence(AppUtils.iteratorToSequence(ExceptionHandlerLoader.load()));

    public static final void handleException(CoroutineContext coroutineContext, Throwable exception) {
        for (CoroutineExceptionHandler coroutineExceptionHandler : handlers) {
            try {
                coroutineExceptionHandler.handleException(coroutineContext, exception);
            } catch (Throwable handlerError) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable reported;
                // Throwable rejects adding an exception as suppressed to itself, so a rethrown
                // original is reported unwrapped.
                if (exception == handlerError) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                    AppUtils.addSuppressedSafe(reported, exception);
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, reported);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        // If attaching the diagnostic fails, that failure is swallowed so the original exception
        // still reaches the handler.
        try {
            AppUtils.addSuppressedSafe(exception, new ContextDiagnosticException(coroutineContext));
        } catch (Throwable suppressError) {
            AppUtils.failureResult(suppressError);
        }
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }
}
