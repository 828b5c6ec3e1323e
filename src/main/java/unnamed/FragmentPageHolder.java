/*
 * Lifecycle callback that captures a FragmentStateAdapter, one fragment and a FrameLayout; it
 * overrides none of the callback methods, so as written it only holds these three final
 * references.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentPageHolder extends FragmentManager.FragmentLifecycleCallbacks {

    public final FragmentStateAdapter adapter;

    public final Fragment fragment;

    public final FrameLayout container;

    public FragmentPageHolder(FragmentStateAdapter fragmentStateAdapter, Fragment fragment, FrameLayout layout) {
        this.adapter = fragmentStateAdapter;
        this.fragment = fragment;
        this.container = layout;
    }
}
