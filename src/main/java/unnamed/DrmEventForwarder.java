/*
 * MediaDrm listener that reaches the session manager's handler by casting the host listener to
 * DefaultDrmSessionManager.V and reading its outer manager's handler.
 */
package unnamed;

import android.media.MediaDrm;
import android.os.Handler;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

import java.util.Objects;

/**
 * Forwards {@link MediaDrm} events to the handler of the DRM session manager.
 */
public final class DrmEventForwarder implements MediaDrm.OnEventListener
{
    public final DrmSessionHost.EventListener host;
    public final DrmEventTarget target;

    public DrmEventForwarder(final DrmEventTarget target, final DrmSessionHost.EventListener host) {
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onEvent(final MediaDrm drm, final byte[] sessionId, final int event, final int extra, final byte[] data) {
        final DrmEventTarget target2 = this.target;
        final DrmSessionHost.EventListener listener = this.host;
        Objects.requireNonNull(target2);
        // Any host listener of another type makes this cast throw ClassCastException.
        final DefaultDrmSessionManager.V v = (DefaultDrmSessionManager.V)listener;
        final Handler handler = v.this$0.CoN;
        Objects.requireNonNull(handler);
        // The event code becomes the message's what and the session id its obj; extra and data are
        // not forwarded.
        handler.obtainMessage(event, (Object)sessionId).sendToTarget();
    }
}
