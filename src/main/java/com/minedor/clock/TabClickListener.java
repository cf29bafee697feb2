/*
 * Click handler for one tab view: moves the pager to its fixed page, passing the action "Click"
 * and the tab's name to selectTab.
 */
package com.minedor.clock;

import android.view.View;

import com.minedor.clock.widget.CustomViewPager;

class TabClickListener implements View.OnClickListener {
    final CustomViewPager pager;
    final int page;
    final String tabName;

    TabClickListener(CustomViewPager pager, int page, String tabName) {
        this.pager = pager;
        this.page = page;
        this.tabName = tabName;
    }

    @Override
    public void onClick(View view) {
        pager.selectTab(page, "Click", tabName);
    }
}
