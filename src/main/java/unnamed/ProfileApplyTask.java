/*
 * Applies a matched app-lock profile in the background, then notifies other components and leaves
 * the setup screen. doInBackground writes the app lists of the matched profile and, if present,
 * the selected profile. It then marks the matched profile as current and stores the locked apps
 * through Prefs. onPostExecute broadcasts the profile change and the locked-app list, shows a
 * toast naming the profile, closes the activity and goes to the home screen.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Intent;

import securitylock.fingerlock.SetupPasswordActivity;
import securitylock.fingerlock.pref.Prefs;
import securitylock.fingerlock.task.ParallelAsyncTask;

public class ProfileApplyTask extends ParallelAsyncTask {

    public final SetupPasswordActivity setupActivity;

    public ProfileApplyTask(SetupPasswordActivity setupActivity) {
        this.setupActivity = setupActivity;
    }

    @Override
    public Object doInBackground(Object[] params) {
        Prefs.getInstance(setupActivity).updateListAppByProfileId(setupActivity.matchedProfile);
        // selectedProfile may be null, but matchedProfile is used without a check and must be set
        // before the task runs.
        if (setupActivity.selectedProfile != null) {
            Prefs.getInstance(setupActivity).updateListAppByProfileId(setupActivity.selectedProfile);
        }
        Prefs.getInstance(setupActivity).setProfileCurrentSelected(setupActivity.matchedProfile.getId(), setupActivity.matchedProfile.getNameDefault());
        Prefs.getInstance(setupActivity).setLockedApps(setupActivity.lockedApps);
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);

        setupActivity.sendBroadcast(new Intent("applock_action_profile_changed"));

        Intent profileRefreshIntent = new Intent("applock_action_sync_locked_apps");
        profileRefreshIntent.putExtra("applock_action_sync_locked_apps_key", setupActivity.lockedApps);

        setupActivity.sendBroadcast(profileRefreshIntent);
        AppUtils.showToast(setupActivity, String.format(setupActivity.getString(R.string.toast_action_shortcut_success), setupActivity.matchedProfile.getNameDefault()));

        setupActivity.exitActivity();

        AppUtils.goToHomeScreen(setupActivity);
    }

}
