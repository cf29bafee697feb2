/*
 * Ends an ActionableToastBar's fade-out by setting it GONE, so the hidden bar takes no layout
 * space.
 */
package com.minedor.clock.widget;

import android.view.View;

class ToastHideRunnable implements Runnable {
    final ActionableToastBar toastBar;

    ToastHideRunnable(ActionableToastBar toastBar) {
        this.toastBar = toastBar;
    }

    @Override
    public void run() {
        toastBar.setVisibility(View.GONE);
    }
}
