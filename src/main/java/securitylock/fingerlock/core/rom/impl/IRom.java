package securitylock.fingerlock.core.rom.impl;

import android.app.Activity;
import android.content.Context;

/**
 * What the permission wizard needs from the device's ROM: usage access, drawing over other apps
 * and the vendor's auto-start setting.
 */
public interface IRom {

    /**
     * Usage access exists from Lollipop on.
     */
    boolean isLollipop();

    boolean hasUsageStats(Context context);

    void requestUsageStatsPermission(Activity activity);

    /**
     * True where drawing over other apps is a permission the user must grant.
     */
    boolean checkNotDrawOverlays(Context context);

    boolean canDrawOverlays(Context context);

    /**
     * Opens the screen that grants drawing over other apps.
     */
    void requestPermission(Activity activity);

    /**
     * True where the vendor has its own auto-start setting.
     */
    boolean isAllowAutoStartPermission();

    /**
     * Whether auto-start has been granted.
     */
    boolean getPermission(Context context);

    /**
     * Opens the vendor's auto-start setting.
     */
    void setPermission(Context context);
}
