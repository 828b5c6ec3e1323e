/*
 * Builds a GLSurfaceView whose renderer draws only when a redraw is requested, and which keeps its
 * EGL context across pauses.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * OpenGL ES 2.0 렌더러를 사용하는 요청 시 렌더링 GLSurfaceView
 */
public class GlRenderSurfaceView extends GLSurfaceView {
    public final SurfaceRenderer renderer;
    public GlRenderSurfaceView(Context context) {
        super(context, null);
        renderer = new SurfaceRenderer(this);
        setPreserveEGLContextOnPause(true);
        // The client version must be set before setRenderer, and the render mode only after it.
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
}
