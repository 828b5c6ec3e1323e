/*
 * Listener that closes the media viewing activity once unhiding media succeeds, unless it is
 * already finishing.
 */
package unnamed;

import java.util.List;

import securitylock.fingerlock.features.mediavault.ActivityViewMedia;
import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;

public final class MediaUnhideCallback implements OnUnHideMediasListener {
    public final ActivityViewMedia activity;

    public MediaUnhideCallback(ActivityViewMedia activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List list) {
        // The list of results is ignored; the check avoids calling finish a second time.
        if (!this.activity.isFinishing()) {
            this.activity.finish();
        }
    }
}
