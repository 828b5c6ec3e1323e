/*
 * Runnable that forwards a seek-complete event from the media system to its jzvd object, on
 * whatever thread runs it.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class SeekCompleteRunnable implements Runnable {
    public final JZMediaSystem mediaSystem;

    public SeekCompleteRunnable(JZMediaSystem jZMediaSystem) {
        this.mediaSystem = jZMediaSystem;
    }

    @Override
    public final void run() {
        this.mediaSystem.jzvd.onSeekComplete();
    }
}
