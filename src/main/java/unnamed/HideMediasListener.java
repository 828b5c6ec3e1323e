/*
 * After the chosen media are hidden, opens VaultMediasActivity with the picker's fromScreen value
 * as an extra. The picker then finishes, so it is not left on the back stack.
 */
package unnamed;

import android.content.Intent;

import java.util.Objects;

import securitylock.fingerlock.features.mediapicker.SelectMediaActivity;
import securitylock.fingerlock.features.mediavault.VaultMediasActivity;
import securitylock.fingerlock.features.mediavault.callback.OnHideMediasListener;

public final class HideMediasListener implements OnHideMediasListener {
    public final SelectMediaActivity activity;

    public HideMediasListener(SelectMediaActivity selectMediaActivity) {
        this.activity = selectMediaActivity;
    }

    @Override
    public final void onSuccess() {
        SelectMediaActivity selectMediaActivity = this.activity;
        Objects.requireNonNull(selectMediaActivity);
        // The extra passes the screen the picker was opened from on to the vault screen.
        selectMediaActivity.startActivity(new Intent(selectMediaActivity, VaultMediasActivity.class).putExtra("k_from_activity_fk_screen", selectMediaActivity.fromScreen));
        selectMediaActivity.finish();
    }
}
