/*
 * Click handler that empties the activity's search field and resets the adapter's filter so that
 * the full list shows again.
 */
package unnamed;

import android.view.View;

import securitylock.fingerlock.features.mediavault.filevault.FileVaultActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final FileVaultActivity activity;

    @Override
    public final void onClick(View view) {
        FileVaultActivity fileVaultActivity = activity;
        // If either the search field or the adapter is not set yet, the click does nothing.
        if (fileVaultActivity.searchEdit != null && fileVaultActivity.adapter != null) {
            fileVaultActivity.searchEdit.setText("");
            fileVaultActivity.adapter.resetFilter();
        }
    }

    public ClearSearchClickListener(FileVaultActivity fileVaultActivity) {
        this.activity = fileVaultActivity;
    }
}
