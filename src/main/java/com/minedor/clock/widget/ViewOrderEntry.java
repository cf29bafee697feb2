package com.minedor.clock.widget;

import android.view.View;

/** Pairs a view with an order value; entries sort by descending order. */
class ViewOrderEntry implements Comparable {
    public int order;
    public View view;
    final SwipeDismissTouchListener owner;

    public ViewOrderEntry(SwipeDismissTouchListener owner, int order, View view) {
        this.owner = owner;
        this.order = order;
        this.view = view;
    }

    public int compareOrder(ViewOrderEntry v) {
        // Example: entry order 5 compared with order 2 gives -3, so 5 sorts first.
        return v.order - order;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything other than a ViewOrderEntry.
        return compareOrder((ViewOrderEntry)another);
    }
}
