package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.obleria.billing.view.AutoScrollViewPager;

/**
 * View binding for a LinearLayout root holding a tab layout and an auto-scrolling pager. getRoot
 * returns the root.
 */
public final class BannerTabHolder implements LayoutBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final AutoScrollViewPager viewPager;

    public BannerTabHolder(LinearLayout linearLayout, TabLayout tabLayout, AutoScrollViewPager autoScrollViewPager) {
        this.root = linearLayout;
        this.tabLayout = tabLayout;
        this.viewPager = autoScrollViewPager;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
