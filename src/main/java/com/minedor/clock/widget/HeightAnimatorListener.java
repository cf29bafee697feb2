/*
 * Animates a view's height from a ValueAnimator: each frame writes the animator's current value
 * into the held layout params and reapplies them to the target.
 */
package com.minedor.clock.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewGroup.LayoutParams layoutParams;
    final View target;
    final SwipeDismissTouchListener owner;

    HeightAnimatorListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams lp, View target) {
        this.owner = owner;
        layoutParams = lp;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Integer values, such as one built with ofInt, or this cast
        // throws.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        target.setLayoutParams(layoutParams);
    }
}
