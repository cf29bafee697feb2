package com.minedor.clock.widget;

import android.view.View;

/** Pairs a dismissed view with its list position; entries sort by descending position. */
class PendingDismiss implements Comparable {
    public int position;
    public View view;
    final SwipeDismissTouchListener owner;

    public PendingDismiss(SwipeDismissTouchListener owner, int position, View view) {
        this.owner = owner;
        this.position = position;
        this.view = view;
    }

    public int comparePosition(PendingDismiss v) {
        // Example: entry position 5 compared with position 2 gives -3, so 5 sorts first.
        return v.position - position;
    }

    @Override
    public int compareTo(Object another) {
        // Throws ClassCastException for anything other than a PendingDismiss.
        return comparePosition((PendingDismiss)another);
    }
}
