package unnamed;

public final class FragmentAnimRes {

  static {
    // Set here, above their declarations, which is legal for assignment. They are not compile-time
    // constants, so callers don't inline them and case labels can't use them.
    fragment_open_enter = 2130837511;
    fragment_open_exit = 2130837512;

    fragment_close_enter = 2130837507;
    fragment_close_exit = 2130837508;

    fragment_fade_enter = 2130837509;
    fragment_fade_exit = 2130837510;
  }

  // Fragment open enter and exit animations.
  public static final int fragment_open_enter;
  public static final int fragment_open_exit;

  // Fragment close enter and exit animations.
  public static final int fragment_close_enter;
  public static final int fragment_close_exit;

  // Fragment fade in and fade out animations.
  public static final int fragment_fade_enter;
  public static final int fragment_fade_exit;
}
