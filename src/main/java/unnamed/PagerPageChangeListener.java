package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public class PagerPageChangeListener extends ViewPager2.B {
    public final ViewPager2 pager;

    public PagerPageChangeListener(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public void Code(int i) {
        if (i == 0) {
            this.pager.C();
        }
    }

    @Override
    public void I(int i) {
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2.C != i) {
            viewPager2.C = i;
            ((ViewPager2.C) viewPager2.CoN).I();
        }
    }
}
