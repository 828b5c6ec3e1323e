/*
 * Static integer fields used as resource ids.
 */
package unnamed;

// String resource ids.
public final class ResourceIds {
    public static final int status_bar_notification_info_overflow = 2131886903;
    public static final int dsv_ex_msg_dont_set_lm;
    public static final int dsv_ex_msg_adapter_wrong_recycler = 2131886370;

    static {
        // Assigned in the static block, so this field is not a compile-time constant.
        dsv_ex_msg_dont_set_lm = 2131886371;
    }
}
