package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.view.View;

import java.util.List;

import securitylock.fingerlock.features.mediavault.VaultMediasActivity;
import securitylock.fingerlock.features.mediavault.callback.OnUnHideMediasListener;

/**
 * After the selected items are moved out of the vault: leaves select mode, drops them from the
 * list and redraws the grid, the add button and the empty view.
 */
public final class MoveOutDoneCallback implements OnUnHideMediasListener {
    public final VaultMediasActivity activity;

    public MoveOutDoneCallback(VaultMediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(List itemsUnHide) {
        activity.isSelectMode = false;
        try {
            activity.mListData.removeAll(itemsUnHide);
            activity.mListDataSelected.clear();
            activity.dataVaultAdapter.hideSelect = true;
            activity.dataVaultAdapter.setMediaList(activity.mListData);
            activity.fabView.setImageResource(R.drawable.ic_add_floating);
            activity.emptyView.setVisibility(activity.mListData.isEmpty() ? View.VISIBLE : View.GONE);
            activity.updatePremiumVisibility();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
