/*
 * Holds one app's icon, name, id, package name and protected flag. It orders apps so that
 * protected ones come before unprotected ones, with each group sorted by name.
 */
package topapp.messageprotected.models;

import android.graphics.drawable.Drawable;

public class AppInfoMesageSecurity implements Comparable<AppInfoMesageSecurity> {
    private Drawable appIcon;
    private String appName;
    private int id;
    private boolean isProtected;
    private String packageName;

    public Drawable getAppIcon() {
        return this.appIcon;
    }

    public String getAppName() {
        return this.appName;
    }

    public int getId() {
        return this.id;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public boolean isProtected() {
        return this.isProtected;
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
    public int compareTo(AppInfoMesageSecurity another) {
        // This branch is taken when exactly one of the two apps is protected, and that one sorts
        // first: a protected "Zed" comes before an unprotected "Alpha". When both or neither are
        // protected, names decide through String.compareTo, which is case-sensitive.
        if ((!this.isProtected || !another.isProtected()) && (this.isProtected || another.isProtected())) {
            return another.isProtected() ? 1 : -1;
        } else {
            return this.appName.compareTo(another.getAppName());
        }
    }

}
