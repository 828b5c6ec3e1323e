/*
 * Click handler for one app row: it flips the protection flag of the visible item at the stored
 * position, records or drops its package in the adapter's protectedPackages, notifies the
 * adapter's all-protected listener, sets the row's check box, posts a ProtectionChangedEvent on
 * the default EventBus, and copies the flag to the first item in the full list with the same
 * package name.
 */
package unnamed;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import securitylock.fingerlock.adapter.AppsAdapter;
import securitylock.fingerlock.models.AppInfo;

public final class ProtectToggleListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final int position;
    public final AppsAdapter.AppViewHolder holder;

    public ProtectToggleListener(AppsAdapter adapter, int position, AppsAdapter.AppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        AppsAdapter adapter2 = this.adapter;
        int position2 = this.position;
        AppsAdapter.AppViewHolder holder2 = this.holder;
        // position is fixed when the listener is built, so it indexes visibleItems as it stands at
        // click time; a shrunken list throws IndexOutOfBoundsException.
        AppInfo appInfo = adapter2.visibleItems.get(position2);
        boolean isNowProtected = !appInfo.isProtected();
        appInfo.setProtected(isNowProtected);
        if (isNowProtected) {
            adapter2.protectedPackages.add(appInfo.getPackageName());
            // The all-protected callback fires only once every item is protected (the set may
            // also hold the " " placeholder of an emptied list), while every removal reports false.
            if (adapter2.isAllProtected()) {
                AppsAdapter.AddCheckProtectedAll addCheckProtectedAll = adapter2.checkProtectedAllListener;
                if (addCheckProtectedAll != null) {
                    addCheckProtectedAll.onProtectedStatus(true);
                }
            }
        } else {
            adapter2.protectedPackages.remove(appInfo.getPackageName());
            AppsAdapter.AddCheckProtectedAll addCheckProtectedAll2 = adapter2.checkProtectedAllListener;
            if (addCheckProtectedAll2 != null) {
                addCheckProtectedAll2.onProtectedStatus(false);
            }
        }
        holder2.checkBox.setChecked(isNowProtected);
        EventBus.getDefault().post(new ProtectionChangedEvent(appInfo.getPackageName(), isNowProtected));
        // Only the first matching package in items is updated; the return ends the loop, and later
        // duplicates keep their old flag.
        for (AppInfo app : adapter2.items) {
            if (app.getPackageName().equals(appInfo.getPackageName())) {
                app.setProtected(isNowProtected);
                return;
            }
        }
    }
}
