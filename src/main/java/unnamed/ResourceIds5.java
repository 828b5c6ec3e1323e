/*
 * Integer resource identifiers for styles: notification text appearances, notification action
 * container and text widgets, and popup toast animation, dialog progress and pop animation styles.
 */
package unnamed;

public final class ResourceIds5 {
    public static final int TextAppearance_Compat_Notification = 2131952170;
    public static final int TextAppearance_Compat_Notification_Info = 2131952171;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952173;
    public static final int TextAppearance_Compat_Notification_Time = 2131952176;
    public static final int TextAppearance_Compat_Notification_Title = 2131952178;
    public static final int Widget_Compat_NotificationActionContainer = 2131952505;
    public static final int Widget_Compat_NotificationActionText = 2131952506;
    public static final int jz_popup_toast_anim = 2131952807;
    public static final int jz_style_dialog_progress = 2131952808;
    public static final int pop_animation = 2131952809;
}
