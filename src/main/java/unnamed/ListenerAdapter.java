package unnamed;

/** An {@link AppIconAdapter.Listener} bound to a {@link HomeFragment}. */
public final class ListenerAdapter implements AppIconAdapter.Listener {
  /**
   * Fixed at construction with no null check, so it may be null.
   */
  public final HomeFragment homeFragment;

  public ListenerAdapter(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }
}
