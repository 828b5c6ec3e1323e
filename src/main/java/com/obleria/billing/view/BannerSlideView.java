/*
 * Inflates a layout holding a TabLayout and an AutoScrollViewPager into this LinearLayout and
 * keeps both in a BannerTabHolder. BannerPagerAdapter serves pages from the outer fragments list
 * and reports zero pages while that list is null.
 */
package com.obleria.billing.view;

import com.pinpatternlock.applock.fingerprintunlock.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.obleria.billing.model.BannerModel;

import java.util.List;

import unnamed.BannerTabHolder;

public class BannerSlideView extends LinearLayout {

    public BannerTabHolder binding;
    public List<Fragment> fragments;
    public BannerSlideListener listener;
    public List<BannerModel> banners;

    public BannerSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner_slide, this, false);
        addView(view);
        // id follows the view being looked up, so the exception names whichever of tabs or
        // view_pager is missing.
        int id = R.id.tabs;
        TabLayout tabs = view.findViewById(id);
        if (tabs != null) {
            id = R.id.view_pager;
            AutoScrollViewPager pager = view.findViewById(id);
            if (pager != null) {
                binding = new BannerTabHolder((LinearLayout) view, tabs, pager);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface BannerSlideListener {
    }

    public class BannerPagerAdapter extends FragmentPagerAdapter {
        public BannerPagerAdapter(@NonNull FragmentManager fm) {
            // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
            // the fragment of the page on screen reaches the resumed state.
            super(fm, 1);
        }

        @Override
        public Fragment getItem(int position) {
            // As a non-static inner class, the adapter reads the view's current fragments list on
            // every call. A position past the list size throws from List.get.
            return fragments == null ? null : fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }
}
