/*
 * Click listener that calls onBackPressed() on the MessageRecommendAppsActivity it was built with,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import topapp.messageprotected.features.ui.MessageRecommendAppsActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final MessageRecommendAppsActivity activity;

    public BackButtonListener(MessageRecommendAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
