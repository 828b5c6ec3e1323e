/*
 * Runnable that, when run, calls V on the held zzcbl object with the name surfaceDestroyed and an
 * empty argument array.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcbl;

public final class SurfaceDestroyedTask implements Runnable {
    public final zzcbl webView;

    @Override
    public final void run() {
        this.webView.V("surfaceDestroyed", new String[0]);
    }

    public SurfaceDestroyedTask(zzcbl webView) {
        this.webView = webView;
    }
}
