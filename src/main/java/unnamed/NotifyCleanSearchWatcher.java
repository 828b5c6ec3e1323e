package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.util.Locale;

import topapp.messageprotected.features.ui.MessageSettingsNotifyCleanActivity;

/**
 * Filters the message settings list by app name as the user types. An empty query brings back the
 * full list with its headers.
 */
public final class NotifyCleanSearchWatcher implements TextWatcher {
    public final MessageSettingsNotifyCleanActivity activity;

    public NotifyCleanSearchWatcher(MessageSettingsNotifyCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.adapter == null || activity.shownItems == null) {
            return;
        }
        if (s == null || TextUtils.isEmpty(s.toString().trim())) {
            activity.refreshList();
            return;
        }
        String query = s.toString().trim().toLowerCase(Locale.getDefault());
        activity.shownItems.clear();
        for (ProtectedAppItem item : activity.allItems) {
            String name = item.B.getAppName();
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                activity.shownItems.add(item);
            }
        }
        activity.adapter.updateDataSet(activity.shownItems);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
