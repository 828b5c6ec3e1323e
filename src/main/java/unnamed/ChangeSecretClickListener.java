/*
 * Click handler in the settings screen that opens SetupPasswordActivity with the extra
 * "k_change_secret_num_app" set to true. It starts the activity for a result with request code
 * 1220, so the settings activity can recognise the reply in its result handling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import securitylock.fingerlock.SettingActivity;
import securitylock.fingerlock.SetupPasswordActivity;

public final class ChangeSecretClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, SetupPasswordActivity.class);
        intent.putExtra("k_change_secret_num_app", true);
        activity.startActivityForResult(intent, 1220);
    }

    public ChangeSecretClickListener(SettingActivity activity) {
        this.activity = activity;
    }
}
