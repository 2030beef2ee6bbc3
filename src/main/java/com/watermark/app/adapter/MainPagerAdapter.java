/*
 * Serves a caller-supplied list of fragments as pages: the page count is the list size, and each
 * position returns the fragment at that index.
 */
package com.watermark.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 的页面适配器，按给定顺序提供 Fragment
 */
public class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * Held by reference, not copied, so the caller's list decides which pages exist.
     */
    private final List<Fragment> fragments;

    public MainPagerAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
