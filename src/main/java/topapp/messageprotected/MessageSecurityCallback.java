package topapp.messageprotected;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Hooks the host app gives the message security screens (ads container, resume, back press).
 */
public interface MessageSecurityCallback {

    void onActivityCreated(Context context, ViewGroup adContainer);

    void onActivityResume(Context context);

    /**
     * Returns true when the host handled the back press itself.
     */
    boolean onActivityBackPress(Context context, boolean fromManager);
}
