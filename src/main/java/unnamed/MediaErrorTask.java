/*
 * Runnable that captures an error's what and extra codes and, when run, passes them to onError of
 * the media system's jzvd, so the call can be deferred to whatever runs it.
 */
package unnamed;

import cn.jzvd.JZMediaSystem;

public final class MediaErrorTask
        implements Runnable {
    public final JZMediaSystem system;
    public final int what;
    public final int extra;

    @Override
    public final void run() {
        this.system.jzvd.onError(this.what, this.extra);
    }

    public MediaErrorTask(final JZMediaSystem system, final int what, final int extra) {
        super();
        this.system = system;
        this.what = what;
        this.extra = extra;
    }
}
