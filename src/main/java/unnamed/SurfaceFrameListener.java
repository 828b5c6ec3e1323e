/*
 * Sets the shared RendererState's frameAvailable flag each time the SurfaceTexture reports a new
 * frame.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class SurfaceFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final RendererState state;

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.state.frameAvailable.set(true);
    }

    public SurfaceFrameListener(RendererState rendererState) {
        this.state = rendererState;
    }
}
