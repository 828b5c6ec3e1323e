package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import securitylock.fingerlock.adapter.AppsAdapter;
import securitylock.fingerlock.models.AppInfo;

/**
 * Filters the app list by name as the user types (case-insensitive, "cam" finds "Camera"); the
 * close icon shows only while there is search text, and emptying the field shows every app again.
 */
public final class AppListSearchWatcher implements TextWatcher {
    public final AppListActivity activity;

    public AppListSearchWatcher(AppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.closeSearchIcon != null) {
            activity.closeSearchIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
        AppsAdapter adapter = activity.adapter;
        if (adapter == null || s == null) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            adapter.showAllItems();
            return;
        }
        String query = s.toString().toLowerCase();
        adapter.visibleItems.clear();
        for (AppInfo app : adapter.items) {
            if (app.getAppName() != null && app.getAppName().toLowerCase().contains(query)) {
                adapter.visibleItems.add(app);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
