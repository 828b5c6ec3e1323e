package unnamed;

import android.content.Intent;

import securitylock.fingerlock.ChangePasswordActivity;
import securitylock.fingerlock.dialog.ComplexLevelDialog;

/**
 * The level chosen in the Tools tab's "more secure password" dialog: opens the change-password
 * screen with that lock type and level (after it checks the current password), which stores the
 * level once the new password is confirmed.
 */
public final class ComplexLevelCallback implements ComplexLevelDialog.ComplexLevelDialogListener {
    public final ToolsFragment fragment;

    public ComplexLevelCallback(ToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int lockType, int complexLevel) {
        Intent intent = new Intent(fragment.requireContext(), ChangePasswordActivity.class);
        intent.putExtra("applock_action_mode", lockType);
        intent.putExtra("applock_action_complex_level", complexLevel);
        fragment.startActivity(intent);
    }
}
