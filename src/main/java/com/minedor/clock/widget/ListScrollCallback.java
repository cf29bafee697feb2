package com.minedor.clock.widget;

import android.widget.AbsListView;

/**
 * Reports the positions of scrolled items and which positions may be selected.
 */
public interface ListScrollCallback {

    public void onItemsScrolled(AbsListView listView, int[] positions);

    public boolean isItemSelectable(int position);
}
