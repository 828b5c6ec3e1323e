/*
 * Creates a new, unstarted HandlerThread on each get call. Its name joins the fixed
 * queueing-thread text with the index given at construction.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadProvider implements Provider3 {
    public final int index;

    public HandlerThreadProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object get() {
        return new HandlerThread(StringUtil.concat(this.index, "ExoPlayer:MediaCodecQueueingThread:"));
    }
}
