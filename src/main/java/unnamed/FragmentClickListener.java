/*
 * Click handler that first passes the fragment's activity and an ActionAdapter to
 * BackPressHelper.checkBackAd for the intruder-detection action. Only when that check returns
 * false does it open the intruder screen directly.
 */
package unnamed;

import android.view.View;

import java.util.Objects;

public final class FragmentClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public FragmentClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        if (BackPressHelper.helper.checkBackAd(fragment.requireActivity(), "it_intruder_detection", "before", "before", new ActionAdapter(fragment))
        ) return;
        fragment.showIntruderScreen();
    }
}
