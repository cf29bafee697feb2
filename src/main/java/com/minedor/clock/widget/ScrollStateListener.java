/*
 * Feeds the list's scroll state into SwipeDismissTouchListener. Only touch scrolling counts as
 * busy: new swipes are ignored while the user drags the list, and flinging or idle both allow them
 * again.
 */
package com.minedor.clock.widget;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final SwipeDismissTouchListener owner;

    ScrollStateListener(SwipeDismissTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        owner.setIdle(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
    }
}
