package unnamed;

import android.view.View;

import app.main.PasswordManagerActivity;

/**
 * The password safe's toolbar back arrow: acts as the back key.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final PasswordManagerActivity activity;

    public NavigationClickListener(PasswordManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
