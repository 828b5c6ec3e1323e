package unnamed;

import android.view.View;

/** An {@link AppIconAdapter.Listener} bound to a {@link HomeFragment}. */
public final class ListenerAdapter implements AppIconAdapter.Listener {
  /**
   * Fixed at construction with no null check, so it may be null.
   */
  public final HomeFragment homeFragment;

  public ListenerAdapter(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  /** A tap on a locked-app icon does what a tap on the lock animation does: opens the app list. */
  @Override
  public void onItemClick(View view) {
    new AnimationClickListener(homeFragment).onClick(view);
  }
}
