package unnamed;

import java.util.List;

import securitylock.fingerlock.features.mediavault.ActivityViewMedia;
import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;

/**
 * Closes the activity once the media is unhidden; the returned list is not used.
 */
public final class MediaUnhideCallback implements OnUnHideMediasListener {
    public final ActivityViewMedia.PermissionDialogListener mediaListener;

    public MediaUnhideCallback(ActivityViewMedia.PermissionDialogListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public final void onSuccess(List list) {
        // Skips finish when the activity is already closing.
        if (!this.mediaListener.activity.isFinishing()) {
            this.mediaListener.activity.finish();
        }
    }
}
