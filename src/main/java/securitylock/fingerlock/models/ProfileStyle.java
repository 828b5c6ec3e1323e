/*
 * Gives each profile style a fixed lowercase key and builds resource names from it by adding fixed
 * prefixes and suffixes. WORK, for example, yields "ic_profile_work" for the icon and
 * "color_profile_work" for the main color. The getters only build strings; whether a matching
 * resource exists is not checked here.
 */
package securitylock.fingerlock.models;

/**
 * Profile styles and the resource names derived from them.
 */
public enum ProfileStyle {
    HOME("home"),
    WORK("work"),
    KIDS("kids"),
    OFFICE("office"),
    BANKS("banks"),
    SHOPPING("shopping"),
    WORKOUT("workout"),
    MEETING("meeting"),
    CHAT("chat"),
    SCHOOL("school");

    private String nameStyle;


    ProfileStyle(String nameStyle) {
        this.nameStyle = nameStyle;
    }

    public String getStringDesc() {
        // HOME gives "profile_home_desc".
        return "profile_" + nameStyle + "_desc";
    }

    public String getResIconName() {
        return "ic_profile_" + nameStyle;
    }

    public String getColorMain() {
        return "color_profile_" + nameStyle;
    }

    public String getResbackGroundBig() {
        return "ic_profile_bg_big_" + nameStyle;
    }

    public String getResbackGroundSmall() {
        return "ic_profile_bg_small_" + nameStyle;
    }


    public String getShortcutImage() {
        return "ic_profile_shortcut_" + nameStyle;
    }

    public String getNameStyle() {
        return nameStyle;
    }

    public String getNameDefault() {
        // Capitalizes the first letter and lowercases the rest, so "shopping" becomes "Shopping";
        // an empty key would make substring throw.
        return nameStyle.substring(0, 1).toUpperCase() + nameStyle.substring(1).toLowerCase();
    }
}
