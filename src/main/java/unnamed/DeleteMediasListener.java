package unnamed;

import java.util.List;

import securitylock.fingerlock.features.mediavault.ActivityViewMedia;
import securitylock.fingerlock.features.mediavault.callback.OnDeleteMediasListener;

/**
 * Closes the viewer once the shown item is deleted, as after an unhide; the list is not used.
 */
public final class DeleteMediasListener implements OnDeleteMediasListener {
    public final ActivityViewMedia activity;

    public DeleteMediasListener(ActivityViewMedia activity) {
        this.activity = activity;
    }

    @Override
    public final void onSucces(List list) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
