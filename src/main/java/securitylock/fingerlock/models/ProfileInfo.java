package securitylock.fingerlock.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A lock profile (work, home, kids...): the apps it locks, kept as one ";"-separated package
 * list, whether it is the selected one, and its reminder time window in minutes of the day.
 * Setters return the profile so they can be chained.
 */
public class ProfileInfo {

    private String id;
    private String name;
    private String applist;
    private boolean selected;
    private ProfileStyle style;
    private boolean reminded;
    private long startTime;
    private long endTime;

    public String getId() {
        return id;
    }

    public ProfileInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public ProfileInfo setName(String name) {
        this.name = name;
        return this;
    }

    /** The name, or the style's default name ("Work", "Home"...) when none is set. */
    public String getNameDefault() {
        if (!TextUtils.isEmpty(name) || style == null) {
            return name;
        }
        return style.getNameDefault();
    }

    public String getApplist() {
        return applist;
    }

    public ProfileInfo setApplist(String applist) {
        this.applist = applist;
        return this;
    }

    /** The package names of the applist, without empty entries. */
    public List<String> getApplistData() {
        List<String> packages = new ArrayList<>();
        if (applist != null) {
            for (String pkg : applist.split(";")) {
                if (!pkg.trim().isEmpty()) {
                    packages.add(pkg.trim());
                }
            }
        }
        return packages;
    }

    public boolean isSelected() {
        return selected;
    }

    public ProfileInfo setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ProfileStyle getStyle() {
        return style;
    }

    public ProfileInfo setStyle(ProfileStyle style) {
        this.style = style;
        return this;
    }

    public boolean isReminded() {
        return reminded;
    }

    public ProfileInfo setReminded(boolean reminded) {
        this.reminded = reminded;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public ProfileInfo setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public long getEndTime() {
        return endTime;
    }

    public ProfileInfo setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }
}
