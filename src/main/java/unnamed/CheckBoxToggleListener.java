/*
 * Lets a tap anywhere on the lock-all row flip the activity's lockAllBox; once the activity
 * listens to that box, the flip runs its bulk lock or unlock.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggleListener implements View.OnClickListener {
    public final AppListActivity activity;

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = this.activity.lockAllBox;
        checkBox.setChecked(!checkBox.isChecked());
    }

    public CheckBoxToggleListener(AppListActivity appListActivity) {
        this.activity = appListActivity;
    }
}
