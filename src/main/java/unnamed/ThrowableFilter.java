/*
 * JobHandle that also gives, through isFatal, a boolean verdict for a Throwable.
 */
package unnamed;

public interface ThrowableFilter extends JobHandle {
    boolean isFatal(Throwable th);
}
