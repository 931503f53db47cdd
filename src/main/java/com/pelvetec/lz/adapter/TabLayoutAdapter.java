/*
 * Serves a fixed set of fragments to a ViewPager and labels each page with the name at the same
 * index in the tab list. The constructor takes both lists as they are, getItem and getCount read
 * only the fragment list, and getPageTitle reads only the name list, so the two lists must be
 * passed in matching order.
 */
package com.pelvetec.lz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of fragments whose page titles are the tab names at the same index, so
 * TabLayout.setupWithViewPager labels each tab.
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {
    /**
     * The fragment list must not be null, because getItem and getCount read it without a check;
     * the name list may be null and then gives empty titles.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    public TabLayoutAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList, List<String> tabs) {
        // The one-argument constructor keeps setUserVisibleHint calls, which
        // BaseSingleLodingFragment relies on for its visibility callbacks.
        super(fragmentManager);
        this.fragmentList = fragmentList;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int i) {
        return fragmentList.get(i);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the extra tabs unlabelled.
        return tabs != null && position < tabs.size() ? tabs.get(position) : "";
    }
}
