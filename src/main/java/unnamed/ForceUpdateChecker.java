package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.pinpatternlock.applock.fingerprintunlock.R;

public class ForceUpdateChecker {

    public Activity activity;
    public View layoutContainer;
    public int forceUpdateFlag = 0; // Flag to check whether to force update from app


    public ForceUpdateChecker(Activity activity) {
        this.activity = activity;
        // If the lookup fails, the error is printed and layoutContainer stays null.
        try {
            layoutContainer = activity.findViewById(R.id.layout_container);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is 1 only when the stored value parses as "true", ignoring case. A null or any
        // other value gives 0.
        if (Boolean.parseBoolean(AppPreferences.INSTANCE.getValue("force_update")))
            forceUpdateFlag = 1;
        else forceUpdateFlag = 0;
    }


    public SliceDescriptor<ConnectionStatus> dataSource;
    public StatusManager component;

    public interface StatusListener {
        void onStatusChanged(ConnectionStatus centerPoint);
    }


    public void loadComponent() {
        Context context = activity;
        ManagerComponent managerComponent;
        // The shared component is created once, from the application context when available.
        synchronized (AppUtils.class) {
            // Checked and created under the AppUtils.class lock, so concurrent callers share one
            // component.
            if (AppUtils.managerComponent == null) {
                Context applicationContext = context.getApplicationContext();
                // Falls back to the activity when getApplicationContext returns null.
                ManagerModule module = new ManagerModule(applicationContext != null ? applicationContext : context);
                AppUtils.checkRequirement(module, ManagerModule.class);
                AppUtils.managerComponent = new ManagerComponent(module);
            }
            managerComponent = AppUtils.managerComponent;
        }

        // The provider is read outside the lock, from the component captured inside it.
        component = (StatusManager) managerComponent.managerProvider.get();
        dataSource = component.requestStatus();

    }
}
