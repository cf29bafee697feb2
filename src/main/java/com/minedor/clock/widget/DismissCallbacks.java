package com.minedor.clock.widget;

import android.widget.AbsListView;

/**
 * Reports the positions of dismissed items and which positions may be dismissed.
 */
public interface DismissCallbacks {

    public void onDismiss(AbsListView listView, int[] positions);

    public boolean canDismiss(int position);
}
