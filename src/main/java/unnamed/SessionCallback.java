package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dravinia.RamSolvingActivity;

import java.util.List;

/**
 * The boost screen's answer to a finished scan: the found apps become the ones to stop, and the
 * boost in progress (RamSolvingActivity) replaces the scanning screen.
 */
public class SessionCallback implements SessionManager.Session.Listener {
    public final SessionManager manager;

    public SessionCallback(SessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScanned(List<String> packages) {
        RamBoostManager.getInstance().setApps(packages);
        Context context = manager.callbacks.context.get();
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, RamSolvingActivity.class));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
