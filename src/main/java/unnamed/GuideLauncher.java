/*
 * Runnable that starts PermissionTextGuideActivity and passes the int guideText as the "GuideText"
 * extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import securitylock.fingerlock.core.rom.PermissionTextGuideActivity;

public final class GuideLauncher implements Runnable{
    public final Context context;
    public final int guideText;

    @Override
    public final void run() {
        final Intent intent = new Intent(context, PermissionTextGuideActivity.class);
        // Needed when context is not an Activity, because starting an activity from outside an
        // activity requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("GuideText", guideText);
        context.startActivity(intent);
    }

    public GuideLauncher(Context context, int guideText) {
        this.context = context;
        this.guideText = guideText;
    }
}
