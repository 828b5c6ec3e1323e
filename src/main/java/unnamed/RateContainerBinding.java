package unnamed;

import android.view.View;
import android.widget.TextView;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * The "rate the app" box included in the Home and Tools tabs (layout_rate_container).
 */
public final class RateContainerBinding {
    public final View root;
    public final TextView btnRateApp;

    public RateContainerBinding(View root, TextView btnRateApp) {
        this.root = root;
        this.btnRateApp = btnRateApp;
    }

    /** Throws when the box has no rate button, naming the missing id. */
    public static RateContainerBinding bind(View root) {
        TextView btnRateApp = root.findViewById(R.id.btn_rate_app);
        if (btnRateApp == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.btn_rate_app)));
        }
        return new RateContainerBinding(root, btnRateApp);
    }
}
