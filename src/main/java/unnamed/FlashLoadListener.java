package unnamed;

import com.pinpatternlock.applock.fingerprintunlock.R;

/**
 * Shows the flash deal's time left in the Home tab's sale banner; at the end it shows the plain
 * upgrade text.
 */
public final class FlashLoadListener implements CountDownAdLoader.Listener {
    public final HomeFragment fragment;

    public FlashLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long remaining) {
        // Ticks keep coming after the view is gone; those are dropped.
        if (fragment.binding == null || !fragment.isAdded()) {
            return;
        }
        SaleCountDownBinding banner = ((FragmentHomeBinding) fragment.binding).saleCountDownBinding;
        if (remaining <= 0L) {
            banner.tvCountDown.setText(R.string.upgrade);
        } else {
            String[] parts = AppUtils.formatTimeParts(remaining);
            banner.tvCountDown.setText(fragment.getString(R.string.count_down_time, parts[0], parts[1], parts[2]));
        }
    }
}
