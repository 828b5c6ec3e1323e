/*
 * Holds one app's icon, display name, package name, id and protection flag, and orders such
 * objects so protected apps come before unprotected ones, with names compared alphabetically
 * inside each group.
 */
package securitylock.fingerlock.models;

import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable<AppInfo> {

    private Drawable appIcon;
    private String appName;
    private String packageName;
    private boolean isProtected;
    private int id;
    private String appType;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    @Override
    public int compareTo(AppInfo target) {
        // When both sides share the same protection state it falls to a case-sensitive String
        // comparison of names, which throws NullPointerException if either name is null.
        if ((isProtected && target.isProtected())
                || (!isProtected && !target.isProtected())) {
            return appName.compareTo(target.getAppName());
        } else {
            // Mixed states: this unprotected and target protected returns 1, so this sorts after;
            // the reverse returns -1.
            return target.isProtected() ? 1 : -1;
        }
    }
}
