/*
 * Exposes drawable resource ids as plain int constants, so other code can refer to them through
 * this class. Each constant takes its value from the R.drawable field of the same name, so
 * renaming or removing a drawable breaks compilation here. Entries are listed in ASCII order of
 * their names, with the jz_ group first and the notification and notify entries after it.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

public final class ResourceIds2 {
	/**
	 * Volume drawables: this one and jz_close_volume at the other end of the list are the add and
	 * close variants.
	 */
	public static final int jz_add_volume = R.drawable.jz_add_volume;
	/**
	 * Back button drawables come in normal and pressed pairs, in a full-size set and a tiny set.
	 */
	public static final int jz_back_normal = R.drawable.jz_back_normal;
	public static final int jz_back_pressed = R.drawable.jz_back_pressed;
	public static final int jz_back_tiny_normal = R.drawable.jz_back_tiny_normal;
	public static final int jz_back_tiny_pressed = R.drawable.jz_back_tiny_pressed;
	public static final int jz_backward_icon = R.drawable.jz_backward_icon;
	/**
	 * Battery drawables exist only for levels 10, 30, 50, 70, 90 and 100. The text order puts 100
	 * right after 10.
	 */
	public static final int jz_battery_level_10 = R.drawable.jz_battery_level_10;
	public static final int jz_battery_level_100 = R.drawable.jz_battery_level_100;
	public static final int jz_battery_level_30 = R.drawable.jz_battery_level_30;
	public static final int jz_battery_level_50 = R.drawable.jz_battery_level_50;
	public static final int jz_battery_level_70 = R.drawable.jz_battery_level_70;
	public static final int jz_battery_level_90 = R.drawable.jz_battery_level_90;
	/**
	 * Bottom bar drawables: background, progress, and the seek poster and seek progress used for
	 * seeking.
	 */
	public static final int jz_bottom_bg = R.drawable.jz_bottom_bg;
	public static final int jz_bottom_progress = R.drawable.jz_bottom_progress;
	public static final int jz_bottom_seek_poster = R.drawable.jz_bottom_seek_poster;
	public static final int jz_bottom_seek_progress = R.drawable.jz_bottom_seek_progress;
	public static final int jz_brightness_video = R.drawable.jz_brightness_video;
	public static final int jz_clarity_popwindow_bg = R.drawable.jz_clarity_popwindow_bg;
	/**
	 * Click selector drawables for back, tiny back, pause, play, replay and share, one per
	 * control.
	 */
	public static final int jz_click_back_selector = R.drawable.jz_click_back_selector;
	public static final int jz_click_back_tiny_selector = R.drawable.jz_click_back_tiny_selector;
	public static final int jz_click_pause_selector = R.drawable.jz_click_pause_selector;
	public static final int jz_click_play_selector = R.drawable.jz_click_play_selector;
	public static final int jz_click_replay_selector = R.drawable.jz_click_replay_selector;
	public static final int jz_click_share_selector = R.drawable.jz_click_share_selector;
	public static final int jz_close_volume = R.drawable.jz_close_volume;
	/**
	 * Dialog progress drawable and its background.
	 */
	public static final int jz_dialog_progress = R.drawable.jz_dialog_progress;
	public static final int jz_dialog_progress_bg = R.drawable.jz_dialog_progress_bg;
	/**
	 * Enlarge pairs with jz_shrink further down; the names are kept as they stand.
	 */
	public static final int jz_enlarge = R.drawable.jz_enlarge;
	public static final int jz_forward_icon = R.drawable.jz_forward_icon;
	/**
	 * Loading drawable and its background.
	 */
	public static final int jz_loading = R.drawable.jz_loading;
	public static final int jz_loading_bg = R.drawable.jz_loading_bg;
	/**
	 * Pause, play, restart, seek poster and share each have a normal and a pressed variant.
	 */
	public static final int jz_pause_normal = R.drawable.jz_pause_normal;
	public static final int jz_pause_pressed = R.drawable.jz_pause_pressed;
	public static final int jz_play_normal = R.drawable.jz_play_normal;
	public static final int jz_play_pressed = R.drawable.jz_play_pressed;
	public static final int jz_restart_normal = R.drawable.jz_restart_normal;
	public static final int jz_restart_pressed = R.drawable.jz_restart_pressed;
	public static final int jz_retry = R.drawable.jz_retry;
	public static final int jz_seek_poster_normal = R.drawable.jz_seek_poster_normal;
	public static final int jz_seek_poster_pressed = R.drawable.jz_seek_poster_pressed;
	public static final int jz_share_normal = R.drawable.jz_share_normal;
	public static final int jz_share_pressed = R.drawable.jz_share_pressed;
	public static final int jz_shrink = R.drawable.jz_shrink;
	/**
	 * Title bar background, then the volume icon and the volume progress background.
	 */
	public static final int jz_title_bg = R.drawable.jz_title_bg;
	public static final int jz_volume_icon = R.drawable.jz_volume_icon;
	public static final int jz_volume_progress_bg = R.drawable.jz_volume_progress_bg;
	/**
	 * Notification drawables: background variants split by low and normal and by pressed, plus
	 * icon, template and tile backgrounds.
	 */
	public static final int notification_action_background = R.drawable.notification_action_background;
	public static final int notification_bg = R.drawable.notification_bg;
	public static final int notification_bg_low = R.drawable.notification_bg_low;
	public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
	public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
	public static final int notification_bg_normal = R.drawable.notification_bg_normal;
	public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
	public static final int notification_icon_background = R.drawable.notification_icon_background;
	public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
	public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
	public static final int notification_tile_bg = R.drawable.notification_tile_bg;
	/**
	 * Sorts after every notification_ name because "notify" follows "notification" in ASCII order.
	 */
	public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
}
