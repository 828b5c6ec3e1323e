/*
 * Hides the player's bottom and top containers and start button, shows the bottom progress bar
 * unless screen is 2, then stops the progress timer.
 */
package unnamed;

import android.view.View;

import cn.jzvd.JzvdStd;

public final class HideControlsRunnable implements Runnable {
    public final JzvdStd player;

    @Override
    public final void run() {
        JzvdStd jzvd = player;
        // INVISIBLE keeps the layout space.
        jzvd.bottomContainer.setVisibility(View.INVISIBLE);
        jzvd.topContainer.setVisibility(View.INVISIBLE);
        jzvd.startButton.setVisibility(View.INVISIBLE);
        // When screen equals 2 the bottom progress bar keeps its current visibility.
        if (jzvd.screen != 2) {
            jzvd.bottomProgressBar.setVisibility(View.VISIBLE);
        }
        jzvd.cancelProgressTimer();
    }

    public HideControlsRunnable(JzvdStd player) {
        super();
        this.player = player;
    }
}
