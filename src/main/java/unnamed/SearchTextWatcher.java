/*
 * Text watcher for a file vault search field. It shows a clear icon while there is text, hides it
 * otherwise, and filters the activity's adapter by each new text. When the text was empty before a
 * change, the adapter's filter is reset first. The adapter and icon may each be null and are then
 * skipped.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

public class SearchTextWatcher implements TextWatcher {

    public final FileVaultActivity activity;

    public SearchTextWatcher(final FileVaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
        // This sees the text before the change, so the reset happens when typing starts into an
        // empty field, not when the field becomes empty.
        if (null == charSequence || TextUtils.isEmpty(charSequence.toString())) {
            if (null != activity.adapter) {
                activity.adapter.resetFilter();
            }
        }
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
        if (null != activity.closeSearchIcon) {
            if (null != charSequence && !TextUtils.isEmpty(charSequence)) {
                activity.closeSearchIcon.setVisibility(View.VISIBLE);
            } else {
                activity.closeSearchIcon.setVisibility(View.GONE);
            }
        }

        if (null != activity.adapter && null != charSequence) {
            // Empty text is still passed to filter, since only null is excluded here.
            activity.adapter.filter(charSequence.toString());
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {

    }
}
