/*
 * Exposes one fixed integer resource identifier, assigned in a static initializer.
 */
package unnamed;

public final class StatusBarResources {
    public static final int status_bar_notification_info_maxnum;

    static {
        status_bar_notification_info_maxnum = 2131427380;
    }
}
