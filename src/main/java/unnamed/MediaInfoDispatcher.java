/*
 * Captures a what/extra info pair so it can be delivered later: run forwards both ints unchanged
 * to onInfo of the media system's jzvd object.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class MediaInfoDispatcher implements Runnable {
    public final JZMediaSystem mediaSystem;
    public final int what;
    public final int extra;

    public MediaInfoDispatcher(JZMediaSystem jZMediaSystem, int i, int i2) {
        this.mediaSystem = jZMediaSystem;
        this.what = i;
        this.extra = i2;
    }

    public final void run() {
        this.mediaSystem.jzvd.onInfo(this.what, this.extra);
    }
}
