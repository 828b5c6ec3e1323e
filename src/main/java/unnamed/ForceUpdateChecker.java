/*
 * Reads the force-update preference when built, and on request creates an app update manager whose
 * update-info task is kept in dataSource. loadComponent must run before component or dataSource is
 * used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.pinpatternlock.applock.fingerprintunlock.R;

public class ForceUpdateChecker {

    public Activity activity;
    public View layoutContainer;
    public int forceUpdateFlag = 0; // Flag to check whether to force update from app


    public ForceUpdateChecker(Activity activity) {
        this.activity = activity;
        try {
            // A lookup failure is only printed, so layoutContainer can stay null.
            layoutContainer = activity.findViewById(R.id.layout_container);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Boolean.parseBoolean is true only for "true" in any letter case; a missing (null) value
        // gives false, so the flag is 0.
        if (Boolean.parseBoolean(AppPreferences.instance.getString("force_update")))
            forceUpdateFlag = 1;
        else forceUpdateFlag = 0;
    }


    /**
     * Both stay null until loadComponent runs; each call replaces them.
     */
    public Task<AppUpdateInfo> dataSource;
    public AppUpdateManager component;

    public interface StatusListener {
        void onStatusChanged(AppUpdateInfo centerPoint);
    }


    public void loadComponent() {
        Context context = activity;
        // Play Core's in-app update manager; the update info arrives through dataSource.
        component = AppUpdateManagerFactory.create(context);
        dataSource = component.getAppUpdateInfo();

    }
}
