package unnamed;

import java.util.List;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.models.ProfileInfo;
import securitylock.fingerlock.pref.Prefs;

/**
 * Reads, off the main thread, what a profile shortcut needs: the saved profiles, the profile
 * selected now and the locked apps. The last two go straight onto the activity; the profiles are
 * emitted to PasswordListCallback.
 */
public final class ShortcutProfileSource implements SingleOnSubscribe<List<ProfileInfo>> {
    public final SetupPasswordActivity activity;

    public ShortcutProfileSource(SetupPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(SingleEmitter<List<ProfileInfo>> emitter) {
        Prefs prefs = Prefs.getInstance(activity);
        activity.selectedProfileId = prefs.getProfileCurrentSelected();
        activity.lockedApps = prefs.lockedApps();
        emitter.onSuccess(prefs.getListProfileInfo());
    }
}
