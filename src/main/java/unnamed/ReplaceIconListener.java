/*
 * ReplaceIconDialog listener that declares no methods and only keeps the activity it was given.
 */
package unnamed;

import app.main.BaseReplaceIconAppActivity;
import app.main.dialogs.ReplaceIconDialog;

public class ReplaceIconListener implements ReplaceIconDialog.Listener {
    public final BaseReplaceIconAppActivity activity;

    public ReplaceIconListener(BaseReplaceIconAppActivity baseReplaceIconAppActivity) {
        this.activity = baseReplaceIconAppActivity;
    }
}
