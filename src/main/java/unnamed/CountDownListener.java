/*
 * Count-down listener that writes the remaining sale time into the home fragment's count-down text
 * view, showing the upgrade label once time runs out.
 */
package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

import java.util.Objects;

public final class CountDownListener
  implements CountDownAdLoader.Listener {

  @Override
  public final void onTick(final long millis) {

    final HomeFragment fragment = homeFragment;
    Objects.requireNonNull(fragment);

    // Errors, such as requireContext throwing when the fragment is detached, are printed and
    // ignored so a tick never crashes.
    try {
      // Zero or negative time means the count-down has ended.
      if (millis <= 0L) {
        ((FragmentHomeBinding) fragment.binding).saleCountDownBinding.tvCountDown.setText(R.string.upgrade);
      } else {
        // The first three parts fill the count_down_time format string in order.
        final String[] timeParts = AppUtils.formatTimeParts(millis);

        ((FragmentHomeBinding) fragment.binding).saleCountDownBinding.tvCountDown.setText(
            fragment.requireContext().getString(R.string.count_down_time,
                timeParts[0], timeParts[1], timeParts[2]
            )
        );
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      exception.toString();
    }
  }

  public CountDownListener(final HomeFragment homeFragment) {
    super();
    this.homeFragment = homeFragment;
  }

  public final HomeFragment homeFragment;
}
