/*
 * Runnable that applies a state update to the pack store. Only when the store reports success does
 * it post a listener notification with the pack state and refresh the session API.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

public final class PackStateTask implements Runnable {
    public final PackService service;
    public final Bundle extras;
    public final AssetPackState state;

    public PackStateTask(PackService service, Bundle extras, AssetPackState state) {
        this.service = service;
        this.extras = extras;
        this.state = state;
    }

    @Override
    public final void run() {
        PackService packService = service;
        Bundle bundle = extras;
        AssetPackState packState = state;

        PackStore store = packService.store;
        // The store's result is cast to Boolean and unboxed, so a null result would throw here.
        if ((Boolean) store.execute(new StateUpdate(store, bundle))) {
            // Listeners are notified later on the handler's thread, while refresh runs at once on
            // this thread, so refresh can come before the notification.
            packService.handler.post(() -> packService.notifyListeners(packState));
            ((SessionApi) packService.apiProvider.get()).refresh();
        }
    }
}
