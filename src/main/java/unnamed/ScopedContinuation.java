/*
 * Continuation wrapper that makes sure its context contains q55.V. When the wrapped continuation's
 * context lacks a q35 element, the constructor records the context and t65.V's result in a
 * per-instance thread local. PRN applies and clears that record, resumes the wrapped continuation
 * under its own context's t65 state, and restores that state afterwards.
 */
package unnamed;

public final class ScopedContinuation<T> extends q65<T> {

  public ThreadLocal<px4<wy4, Object>> contextHolder = new ThreadLocal<>();


  public ScopedContinuation(wy4 context, uy4<? super T> continuation) {
    super(
        context.get(q55.V) == null
            ? context.plus(q55.V)
            : context,
        continuation);
    wy4 c = continuation.getContext();
    int i = vy4.Aux;
    if (!(c.get(vy4.Code.V) instanceof q35)) {
      Object originalThreadContext = t65.V(context, null);
      t65.Code(context, originalThreadContext);
      contextHolder.set(new px4<>(context, originalThreadContext));
    }
  }

  /**
   * Returns true only if a record was present, and clears it; PRN uses this to decide whether to
   * restore.
   */
  public final boolean clearThreadLocalIfSet() {
    if (contextHolder.get() == null) {
      return false;
    }
    contextHolder.set(null);
    return true;
  }

  @Override
  public void PRN(Object obj) {
    px4<wy4, Object> originalThreadLocalHolder = contextHolder.get();
    ScopedContinuation probeContext = null;
    if (originalThreadLocalHolder != null) {
      t65.Code((wy4) originalThreadLocalHolder.V, originalThreadLocalHolder.I);
      contextHolder.set(null);
    }
    Object cont = ko4.cOM7(obj, Z);
    uy4<T> continuation = Z;
    wy4 newContext = continuation.getContext();
    Object originalContextState = t65.V(newContext, null);
    if (originalContextState != t65.Code_4) {
      probeContext = ko4.lPt3(continuation, newContext, originalContextState);
    }
    try {
      Z.resumeWith(cont);
    } finally {
      // Restores when no probe was made, or when the probe still held a record on this thread; a
      // ThreadLocal set in a constructor is seen only on the constructing thread.
      if (probeContext == null || probeContext.clearThreadLocalIfSet()) {
        t65.Code(newContext, originalContextState);
      }
    }
  }
}
