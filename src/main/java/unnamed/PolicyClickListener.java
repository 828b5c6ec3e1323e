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
     * Clicks are ignored while there is no network, so loadPolicy never runs offline.
     */
    @Override
    public final void onClick(final View view) {
        final PolicyActivity activity = this.activity;
        if (AppUtils.isNetworkConnected(activity)) {
            activity.loadPolicy();
        }
    }
}
