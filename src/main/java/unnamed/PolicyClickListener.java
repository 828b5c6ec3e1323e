package unnamed;

import android.view.View;

import app.update.PolicyActivity;

public final class PolicyClickListener implements View.OnClickListener
{
    public final PolicyActivity activity;
    
    public PolicyClickListener(final PolicyActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Clicks are ignored until Assertions.isReady reports the activity ready, so loadPolicy never
     * runs before then.
     */
    @Override
    public final void onClick(final View view) {
        final PolicyActivity activity = this.activity;
        if (Assertions.isReady(activity)) {
            activity.loadPolicy();
        }
    }
}
