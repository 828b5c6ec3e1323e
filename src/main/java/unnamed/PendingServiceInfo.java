/*
 * Immutable holder pairing a RemoteTabsService and its TabsCallback with a ComponentName and
 * PendingIntent; the constructor stores all four references as given, without null checks.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;

public final class PendingServiceInfo {
    public final RemoteTabsService service;
    public final TabsCallback callback;
    public final ComponentName component;
    public final PendingIntent pendingIntent;

    public PendingServiceInfo(RemoteTabsService service2, TabsCallback callback2, ComponentName name, PendingIntent pendingIntent2) {
        this.service = service2;
        this.callback = callback2;
        this.component = name;
        this.pendingIntent = pendingIntent2;
    }
}
