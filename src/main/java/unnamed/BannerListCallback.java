/*
 * Turns each new list of banner models into a paging carousel. It stores the list on the slide
 * view and builds one fragment per banner with that banner's arguments and click listener. It
 * installs the fragments in a pager adapter tied to the host's fragment manager, links the tab
 * indicator and starts looping auto-scroll. Whether or not that setup ran, it then sets the slide
 * view's listener to the shared default instance.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.obleria.billing.model.BannerModel;
import com.obleria.billing.view.AutoScrollViewPager;
import com.obleria.billing.view.BannerSlideView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BannerListCallback implements Observer<Object> {

    public final BannerHost host;

    public BannerListCallback(BannerHost bannerHost) {
        this.host = bannerHost;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        List<BannerModel> list = (List) obj;
        BannerSlideView bannerSlideView = ((BannerBinding) this.host.binding).slideView;
        FragmentManager supportFragmentManager = this.host.getSupportFragmentManager();
        Objects.requireNonNull(bannerSlideView);
        // Without a fragment manager no adapter can be created, so the whole pager setup is
        // skipped and only the listener assignment at the end runs.
        if (supportFragmentManager != null) {
            // A null list becomes an empty list, so the loop below runs zero times and the pager
            // gets an adapter with no pages.
            if (list == null) {
                bannerSlideView.banners = new ArrayList();
            } else {
                bannerSlideView.banners = list;
            }
            ArrayList<Fragment> arrayList = new ArrayList<>();
            for (BannerModel bannerModel : bannerSlideView.banners) {
                String bannerUrl = bannerModel.getBannerUrl();
                int type = bannerModel.getType();
                long startTime = bannerModel.getStartTime();
                long endTime = bannerModel.getEndTime();
                BannerSlideFragment bannerSlideFragment = new BannerSlideFragment();
                // Each fragment receives its banner's URL, type and start and end times as
                // arguments, and a click listener bound to the same model.
                Bundle bundle = new Bundle();
                bundle.putString("banner_url", bannerUrl);
                bundle.putInt("type", type);
                bundle.putLong("startTime", startTime);
                bundle.putLong("endTime", endTime);
                bannerSlideFragment.setArguments(bundle);
                bannerSlideFragment.clickListener = new BannerClickListener(bannerSlideView, bannerModel);
                arrayList.add(bannerSlideFragment);
            }
            bannerSlideView.fragments = arrayList;
            // The fragments list is assigned before the adapter is created and set on the pager.
            BannerSlideView.BannerPagerAdapter adapter = bannerSlideView.new BannerPagerAdapter(supportFragmentManager);
            bannerSlideView.binding.viewPager.setAdapter(adapter);
            // Keeps up to three pages on each side of the current one alive, so moving between
            // nearby banners does not recreate their fragments.
            bannerSlideView.binding.viewPager.setOffscreenPageLimit(3);
            BannerTabHolder bannerTabHolder = bannerSlideView.binding;
            // Passing true lets the tabs refresh when the pager's adapter changes.
            bannerTabHolder.tabLayout.setupWithViewPager(bannerTabHolder.viewPager, true);
            AutoScrollViewPager autoScrollViewPager = bannerSlideView.binding.viewPager;
            // Pages advance every 4000 ms once auto-scroll starts.
            autoScrollViewPager.intervalMs = 4000L;
            autoScrollViewPager.startAutoScroll();
            bannerSlideView.binding.viewPager.loop = true;
        }
        ((BannerBinding) this.host.binding).slideView.listener = DefaultBannerListener.INSTANCE;
    }
}
