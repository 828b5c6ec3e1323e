/*
 * Fills a banner container with ads and returns whether that worked.
 */
package topapp.applockfinger.callback;

import android.content.Context;
import android.view.ViewGroup;

public interface AdNativeScreenLoader {
    boolean loadLockScreenAds(ViewGroup banner, Context context);
}
