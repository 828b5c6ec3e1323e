/*
 * Handles a dialog click by closing the dialog, setting a shared static flag that the Wi-Fi tip
 * was shown, and then resuming or starting the stored player.
 */
package unnamed;

import android.content.DialogInterface;

import cn.jzvd.JzvdStd;

import java.util.Objects;

public final class WifiTipClickListener implements DialogInterface.OnClickListener {
    public final JzvdStd player;

    public WifiTipClickListener(JzvdStd jzvdStd) {
        this.player = jzvdStd;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        JzvdStd jzvdStd = this.player;
        Objects.requireNonNull(jzvdStd);
        dialogInterface.dismiss();
        PlayerDialogFlags.WIFI_TIP_DIALOG_SHOWED = true;
        // In state 6 playback goes through the start button's click; every other state calls
        // startVideo directly.
        if (jzvdStd.state == 6) {
            jzvdStd.startButton.performClick();
        } else {
            jzvdStd.startVideo();
        }
    }
}
