/*
 * Compile-time int constants with no duplicates, whose values rise strictly in the same order as
 * their names sort. Each is a static final int with a constant initializer, so javac copies the
 * values into the classes that use them. Editing a value here therefore has no effect on those
 * classes until they are recompiled. Being constant expressions, they can also serve as switch
 * case labels, which only compiles while the values stay distinct.
 */
package unnamed;

public final class ResourceIds3 {
  /**
   * Smallest value in the class, one below accessibility_custom_action_0.
   */
  public static final int accessibility_action_clickable_span = 2131361807;
  /**
   * Custom actions 0 to 31 fill the 32 consecutive values 2131361808 to 2131361839, numbered by
   * the string order of the names. The value is therefore not 2131361808 plus the suffix; e.g. _10
   * is 2131361810 and _2 is 2131361820, twelve past _0.
   */
  public static final int accessibility_custom_action_0 = 2131361808;
  public static final int accessibility_custom_action_1 = 2131361809;
  public static final int accessibility_custom_action_10 = 2131361810;
  public static final int accessibility_custom_action_11 = 2131361811;
  public static final int accessibility_custom_action_12 = 2131361812;
  public static final int accessibility_custom_action_13 = 2131361813;
  public static final int accessibility_custom_action_14 = 2131361814;
  public static final int accessibility_custom_action_15 = 2131361815;
  public static final int accessibility_custom_action_16 = 2131361816;
  public static final int accessibility_custom_action_17 = 2131361817;
  public static final int accessibility_custom_action_18 = 2131361818;
  public static final int accessibility_custom_action_19 = 2131361819;
  public static final int accessibility_custom_action_2 = 2131361820;
  public static final int accessibility_custom_action_20 = 2131361821;
  public static final int accessibility_custom_action_21 = 2131361822;
  public static final int accessibility_custom_action_22 = 2131361823;
  public static final int accessibility_custom_action_23 = 2131361824;
  public static final int accessibility_custom_action_24 = 2131361825;
  public static final int accessibility_custom_action_25 = 2131361826;
  public static final int accessibility_custom_action_26 = 2131361827;
  public static final int accessibility_custom_action_27 = 2131361828;
  public static final int accessibility_custom_action_28 = 2131361829;
  public static final int accessibility_custom_action_29 = 2131361830;
  public static final int accessibility_custom_action_3 = 2131361831;
  public static final int accessibility_custom_action_30 = 2131361832;
  public static final int accessibility_custom_action_31 = 2131361833;
  public static final int accessibility_custom_action_4 = 2131361834;
  public static final int accessibility_custom_action_5 = 2131361835;
  public static final int accessibility_custom_action_6 = 2131361836;
  public static final int accessibility_custom_action_7 = 2131361837;
  public static final int accessibility_custom_action_8 = 2131361838;
  public static final int accessibility_custom_action_9 = 2131361839;
  /**
   * Values are not contiguous from here on: action_container is 12 past
   * accessibility_custom_action_9, so code must not compute one id from another.
   */
  public static final int action_container = 2131361851;
  public static final int action_divider = 2131361853;
  public static final int action_image = 2131361855;
  public static final int action_text = 2131361864;
  public static final int actions = 2131361865;
  /**
   * Gaps vary widely; async is 108 past actions.
   */
  public static final int async = 2131361973;
  public static final int back = 2131361980;
  public static final int back_tiny = 2131361983;
  public static final int battery_level = 2131361990;
  public static final int battery_time_layout = 2131361991;
  public static final int blocking = 2131361996;
  /**
   * bottom_progress and bottom_seek_progress are consecutive, seven below brightness_progressbar.
   */
  public static final int bottom_progress = 2131362000;
  public static final int bottom_seek_progress = 2131362001;
  public static final int brightness_progressbar = 2131362008;
  public static final int chronometer = 2131362059;
  public static final int clarity = 2131362083;
  public static final int current = 2131362118;
  public static final int dialog_button = 2131362144;
  /**
   * duration_image_tip and duration_progressbar are adjacent values.
   */
  public static final int duration_image_tip = 2131362167;
  public static final int duration_progressbar = 2131362168;
  public static final int forever = 2131362278;
  public static final int fullscreen = 2131362285;
  public static final int icon = 2131362316;
  public static final int icon_group = 2131362318;
  public static final int info = 2131362334;
  public static final int italic = 2131362339;
  public static final int layout_bottom = 2131362466;
  public static final int layout_top = 2131362472;
  public static final int line1 = 2131362479;
  /**
   * line1 and line3 are consecutive values; no line2 is declared.
   */
  public static final int line3 = 2131362480;
  public static final int loading = 2131362549;
  public static final int normal = 2131362651;
  /**
   * notification_background and the two notification_main_column entries are three consecutive
   * values.
   */
  public static final int notification_background = 2131362653;
  public static final int notification_main_column = 2131362654;
  public static final int notification_main_column_container = 2131362655;
  public static final int poster = 2131362699;
  public static final int replay_text = 2131362729;
  public static final int retry_btn = 2131362733;
  public static final int retry_layout = 2131362734;
  public static final int right_icon = 2131362743;
  public static final int right_side = 2131362744;
  public static final int start = 2131362875;
  public static final int start_layout = 2131362879;
  public static final int surface_container = 2131362889;
  /**
   * The four tag_accessibility values are consecutive, then tag_screen_reader_focusable skips
   * ahead by 4.
   */
  public static final int tag_accessibility_actions = 2131362901;
  public static final int tag_accessibility_clickable_spans = 2131362902;
  public static final int tag_accessibility_heading = 2131362903;
  public static final int tag_accessibility_pane_title = 2131362904;
  public static final int tag_screen_reader_focusable = 2131362908;
  public static final int tag_transition_group = 2131362910;
  public static final int tag_unhandled_key_event_manager = 2131362911;
  public static final int tag_unhandled_key_listeners = 2131362912;
  /**
   * text and text2 are consecutive, as are time and title below.
   */
  public static final int text = 2131362918;
  public static final int text2 = 2131362919;
  public static final int time = 2131362941;
  public static final int title = 2131362942;
  public static final int total = 2131362954;
  /**
   * tv_brightness is 359 past total, the widest step between neighbours in this class.
   */
  public static final int tv_brightness = 2131363313;
  public static final int tv_current = 2131363330;
  public static final int tv_duration = 2131363341;
  public static final int tv_volume = 2131363453;
  public static final int video_current_time = 2131363467;
  public static final int video_item = 2131363469;
  public static final int video_quality_wrapper_area = 2131363471;
  public static final int volume_image_tip = 2131363526;
  /**
   * Largest value, one above volume_image_tip; every value stays below Integer.MAX_VALUE, so all
   * are positive ints.
   */
  public static final int volume_progressbar = 2131363527;
}
