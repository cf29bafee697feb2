package com.minedor.clock;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds each page's fragment to the pager the first time the page is needed. A fragment that the
 * activity restored is found again by its tag.
 */
class TabPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final Fragment[] pages;

    TabPagerAdapter(FragmentManager fragmentManager, Fragment... pages) {
        this.fragmentManager = fragmentManager;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = "page" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = pages[position];
            fragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNow();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
