package unnamed;

import android.content.Intent;

import app.main.ChangePasswordSafeActivity;
import app.main.PasswordManagerActivity;

/**
 * A tap on a password safe row: opens the entry in the editor. The edited entry comes back under
 * request code 1207 and replaces the row at selectedPosition.
 */
public final class PasswordItemListener implements PasswordAdapter.ClickListener {

    public final PasswordManagerActivity activity;

    public PasswordItemListener(PasswordManagerActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int position) {
        if (activity.passwords == null || position < 0 || position >= activity.passwords.size()) {
            return;
        }
        activity.selectedPosition = position;
        Intent intent = new Intent(activity, ChangePasswordSafeActivity.class);
        intent.putExtra("k_password_manager_activity", activity.passwords.get(position));
        activity.startActivityForResult(intent, 1207);
    }
}
