/*
 * Atomic reference to another DisposableResource whose dispose() hands this holder to
 * DisposeUtil.dispose.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference<DisposableResource> implements DisposableResource {
    private static final long serialVersionUID = -754898800686245608L;

    @Override
    public void dispose() {
        DisposeUtil.dispose(this);
    }
}
