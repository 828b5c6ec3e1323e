package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import securitylock.fingerlock.features.mediavault.filevault.FileHideActivity;

/**
 * Filters the file picker's list by name as the user types; the close icon shows only while there
 * is search text.
 */
public final class HideSearchTextWatcher implements TextWatcher {
    public final FileHideActivity activity;

    public HideSearchTextWatcher(FileHideActivity activity) {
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
        if (activity.adapter != null && s != null) {
            activity.adapter.filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
