/*
 * Continuation wrapper around a delegate continuation. resumeWithValue resumes the delegate
 * directly with the recovered result, while resumeWithException sends the recovered result through
 * the intercepted delegate as a cancellable resume. It also exposes the delegate as its caller
 * frame when the delegate is itself a stack frame.
 */
package unnamed;

public class ContinuationCoroutine<T> extends ContinuationImpl<T> implements CoroutineStackFrame
{
    public final Continuation2<T> continuation;

    public ContinuationCoroutine(final CoroutineContext coroutineContext, final Continuation2<? super T> continuation) {
        super(coroutineContext, true, true);
        this.continuation = (Continuation2<T>)continuation;
    }

    @Override
    public void resumeWithValue(final Object o) {
        this.continuation.resumeWith(AppUtils.recoverCatching(o, this.continuation));
    }

    @Override
    public void resumeWithException(final Object o) {
        // Unlike resumeWithValue, this path first wraps the delegate with interceptContinuation,
        // so the resume goes through the intercepted continuation rather than straight to the
        // delegate.
        DispatchedContinuation.resumeCancellableWith$default(AppUtils.interceptContinuation(this.continuation), AppUtils.recoverCatching(o, this.continuation), null, 2);
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        final Continuation2<T> continuation = (Continuation2<T>)this.continuation;
        CoroutineStackFrame coroutineStackFrame;
        // A delegate that is not a CoroutineStackFrame yields null, which ends the caller-frame
        // chain at this wrapper.
        if (continuation instanceof CoroutineStackFrame) {
            coroutineStackFrame = (CoroutineStackFrame)continuation;
        }
        else {
            coroutineStackFrame = null;
        }
        return coroutineStackFrame;
    }

    @Override
    public final boolean isResumeWrapper() {
        return true;
    }
}
