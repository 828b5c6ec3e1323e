/*
 * Failure listener that ignores every exception; use the single shared INSTANCE.
 */
package unnamed;

public final class NoopFailureListener implements FailureListener {
    @Override
    public final void onFailure(Exception ignored) {
    }

    public static final NoopFailureListener INSTANCE = new NoopFailureListener();
}
