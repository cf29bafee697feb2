/*
 * Links the two dismiss stages: when a row's slide-out and fade ends, it starts the owner's
 * height-collapse animation for that same view and list position.
 */
package com.minedor.clock.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DismissEndListener extends AnimatorListenerAdapter {
    final int position;

    final View view;

    final SwipeDismissTouchListener owner;

    DismissEndListener(SwipeDismissTouchListener owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.animateDismiss(view, position);
    }
}
