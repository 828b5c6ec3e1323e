package unnamed;

import app.dravinia.result.ResultActivity;

/**
 * Brings the boost result's content back to its top once its rows are laid out.
 */
public class ScrollContentRunnable implements Runnable {
    public final ResultActivity activity;

    public ScrollContentRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((ActivityResultBinding) activity.binding).scrollView.scrollTo(0, 0);
    }
}
