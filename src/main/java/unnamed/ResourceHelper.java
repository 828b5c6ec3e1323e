package unnamed;

import android.content.Context;

import app.main.MainApplication;

/**
 * Looks up the app's resources by name, as the cross-promotion screen finds its views
 * (ag_btn_cta, ag_iv_close, ag_campaign_banner).
 */
public final class ResourceHelper {
    private static ResourceHelper instance;

    public final Context context;

    private ResourceHelper(Context context) {
        this.context = context;
    }

    public static synchronized ResourceHelper getInstance() {
        if (instance == null) {
            instance = new ResourceHelper(MainApplication.current);
        }
        return instance;
    }

    /** The id of the view resource with this name; 0 when there is none. */
    public int getId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
