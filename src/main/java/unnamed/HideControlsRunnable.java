package unnamed;

import cn.jzvd.JzvdStd;

public final class HideControlsRunnable implements Runnable {
    public final JzvdStd player;

    @Override
    public final void run() {
        JzvdStd jzvd = player;
        // 4 is View.INVISIBLE, which keeps layout space, and 0 below is View.VISIBLE.
        jzvd.bottomContainer.setVisibility(4);
        jzvd.topContainer.setVisibility(4);
        jzvd.startButton.setVisibility(4);
        // The bottom progress bar is shown except when screen is 2.
        if (jzvd.screen != 2) {
            jzvd.bottomProgressBar.setVisibility(0);
        }
        jzvd.cancelProgressTimer();
    }

    public HideControlsRunnable(JzvdStd player) {
        super();
        this.player = player;
    }
}
