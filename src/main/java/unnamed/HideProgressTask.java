/*
 * Runnable that, when run, hides the progress view of the controller's host binding by setting it
 * GONE; the cast requires that binding to be a ProgressLayoutBinding.
 */
package unnamed;

import android.view.View;

public final class HideProgressTask implements Runnable
{
    public final ProgressController controller;
    
    public HideProgressTask(final ProgressController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void run() {
        ((ProgressLayoutBinding)this.controller.host.binding).progressView.setVisibility(View.GONE);
    }
}
