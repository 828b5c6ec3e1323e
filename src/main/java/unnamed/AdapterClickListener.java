package unnamed;

import securitylock.fingerlock.adapter.AppsAdapter;

/**
 * Keeps the lock-all checkbox of the app list in step with the adapter: ticked once every app is
 * locked, cleared when one is unlocked. Once the activity listens to the checkbox, the
 * isAllProtected checks in onCheckedChanged keep this echo from changing any app.
 */
public final class AdapterClickListener implements AppsAdapter.AddCheckProtectedAll {
    public final AppListActivity activity;

    public AdapterClickListener(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProtectedStatus(boolean isProtected) {
        if (activity.lockAllBox != null) {
            activity.lockAllBox.setChecked(isProtected);
        }
    }
}
