/*
 * Pager adapter that serves Fragment instances from a list given by the caller, with optional tab
 * titles from a parallel list. The page count is the size of the fragment list.
 */
package com.privetix.common.common.widget.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privetix.common.common.app.Fragment;

import java.util.List;

/**
 * Fragment pages, optionally with tab titles.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private List<String> titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        // The same instance from the list is returned each time; the pager asks only for pages its
        // FragmentManager doesn't already hold.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With titles, the list must be at least as long as the fragment list, or get throws
        // IndexOutOfBoundsException.
        return titles == null ? null : titles.get(position);
    }
}
