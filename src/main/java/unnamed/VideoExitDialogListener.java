/*
 * Dialog click handler that dismisses the dialog, releases every video through the static
 * BaseVideoPlayer.releaseAllVideos, then clears the held player's float screen; a null player
 * throws before anything is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.jzvd.JzvdStd;

import java.util.Objects;

public final class VideoExitDialogListener implements DialogInterface.OnClickListener {
    public final JzvdStd videoView;

    public VideoExitDialogListener(JzvdStd jzvdStd) {
        this.videoView = jzvdStd;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseVideoPlayer player = this.videoView;
        Objects.requireNonNull(player);
        dialogInterface.dismiss();
        BaseVideoPlayer.releaseAllVideos();
        player.clearFloatScreen();
    }
}
