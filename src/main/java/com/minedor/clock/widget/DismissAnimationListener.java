/*
 * Runs when one row's height collapse ends. Once the last pending collapse has finished, it
 * reports every dismissed position to the callbacks in a single sorted array. It then restores
 * each dismissed view's alpha, translation and height so recycled rows display normally again.
 */
package com.minedor.clock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

class DismissAnimationListener extends AnimatorListenerAdapter {
    final int height;

    final SwipeDismissTouchListener owner;

    DismissAnimationListener(SwipeDismissTouchListener owner, int height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // pendingCount is shared with SwipeDismissTouchListener, which raises it once per
        // dismissal before the slide starts. Zero means no slide or collapse is still running, so
        // the batch can be flushed.
        --owner.pendingCount;
        if (owner.pendingCount == 0) {
            // no active animations, process all pending dismisses
            Collections.sort(owner.pendingDismissals);

            int[] dismissPositions = new int[owner.pendingDismissals.size()];
            for (int i = owner.pendingDismissals.size() - 1; i >= 0; i--) {
                dismissPositions[i] = ((PendingDismiss) owner.pendingDismissals.get(i)).position;
            }
            owner.callbacks.onDismiss(owner.listView, dismissPositions);

            // reset the state of all dismissed rows for the
            // next use
            for (PendingDismiss pendingDismiss : (List<PendingDismiss>) owner.pendingDismissals) {
                pendingDismiss.view.setAlpha(1f);
                pendingDismiss.view.setTranslationX(0);
                ViewGroup.LayoutParams lp = pendingDismiss.view.getLayoutParams();
                // Restores the height that animateDismiss measured before this collapse, undoing
                // the shrink to 1 px.
                lp.height = height;
                pendingDismiss.view.setLayoutParams(lp);
            }

            // Cleared only after the callback and the view resets, so the next batch starts empty.
            owner.pendingDismissals.clear();
        }
    }
}
