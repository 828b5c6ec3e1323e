package unnamed;

import android.content.Intent;

import securitylock.fingerlock.features.fklockscreen.FkLockScreenManagerActivity;
import securitylock.fingerlock.features.fklockscreen.FkScreenApdater;
import securitylock.fingerlock.models.FkScreenType;

/**
 * Opens the screen of the tapped fake screen type. Its key goes along as
 * "k_from_activity_fk_screen", so the picker (crack screen, picture cover) knows where the chosen
 * picture goes.
 */
public final class FkScreenItemListener implements FkScreenApdater.OnClickItemFkScreen {
    public final FkLockScreenManagerActivity activity;

    public FkScreenItemListener(FkLockScreenManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(int pos) {
        FkScreenType type = activity.screenTypes.get(pos);
        if (type == null) {
            return;
        }
        Intent intent = new Intent(activity, type.getNextActivity());
        intent.putExtra("k_from_activity_fk_screen", type.getKey());
        activity.startActivity(intent);
    }
}
