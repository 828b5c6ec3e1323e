/*
 * Runnable that, when run, reports a failure to the listener currently set on a picture cover
 * view, doing nothing if none is set.
 */
package unnamed;

import securitylock.fingerlock.features.fklockscreen.picturecover.PictureCoverView;

public final class FailNotifierRunnable implements Runnable
{
    public final PictureCoverView pictureCoverView;

    @Override
    public final void run() {
        // The listener is read at run time rather than at construction, so a listener set or
        // cleared after posting is honoured.
        final PictureCoverView.OnPictureCoverListener listener = this.pictureCoverView.listener;
        if (listener != null) {
            listener.onFail();
        }
    }

    public FailNotifierRunnable(final PictureCoverView pictureCoverView) {
        this.pictureCoverView = pictureCoverView;
    }
}
