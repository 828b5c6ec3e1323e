package unnamed;

import app.main.PasswordManagerActivity;

/**
 * A swiped password safe row: asks for confirmation in the activity's delete dialog, whose
 * DeleteListener knows the row's position.
 */
public final class SwipeActionListener {

    public final PasswordManagerActivity activity;

    public SwipeActionListener(PasswordManagerActivity activity) {
        this.activity = activity;
    }

    public void onSwiped(int position) {
        if (activity.deleteDialog == null) {
            return;
        }
        activity.deleteDialog.listener = new DeleteListener(this, position);
        activity.deleteDialog.show();
    }
}
