/*
 * Releases the owner's output surface when run. If a Surface is set, the listener, cast to
 * SurfaceCallback, is told to clear it; then the SurfaceTexture and the Surface are released and
 * both fields are nulled, so a second run does nothing.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements Runnable {
    public final SurfaceOwner owner;

    public SurfaceReleaser(SurfaceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SurfaceOwner holder = this.owner;
        Surface surface = holder.surface;
        if (surface != null) {
            PlayerApi.Listener listener = holder.listener;
            if (listener != null) {
                ((SurfaceCallback) listener).clearSurface(surface);
            }
            SurfaceTexture surfaceTexture = holder.surfaceTexture;
            Surface currentSurface = holder.surface;
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
            if (currentSurface != null) {
                currentSurface.release();
            }
            holder.surfaceTexture = null;
            holder.surface = null;
        }
    }
}
