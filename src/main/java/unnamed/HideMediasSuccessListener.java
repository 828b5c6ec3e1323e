/*
 * Once media are hidden, opens the vault media screen, passes along which screen the picker was
 * opened from, and closes the picker.
 */
package unnamed;

import android.content.Intent;

import securitylock.fingerlock.features.mediapicker.SelectMediaActivity;
import securitylock.fingerlock.features.mediavault.VaultMediasActivity;
import securitylock.fingerlock.features.mediavault.callback.OnHideMediasListener;

public final class HideMediasSuccessListener implements OnHideMediasListener {
    public final SelectMediaActivity activity;

    public HideMediasSuccessListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public final void onSuccess() {
        SelectMediaActivity activity = this.activity;
        activity.startActivity(new Intent(activity, VaultMediasActivity.class).putExtra("k_from_activity_fk_screen", activity.fromScreen));
        // Finishing after the start removes the picker, so going back from the vault does not
        // return to it.
        activity.finish();
    }
}
