/*
 * Runs the toast's action callback, if one was given, and then dismisses the toast bar with true
 * on every click, whether or not a callback exists.
 */
package com.minedor.clock.widget;

import android.view.View;

/**
 * Listens for a click and takes the appropriate action.
 */
class ToastActionListener implements View.OnClickListener {
    final ActionableToastBar toastBar;
    final ToastCallback callback;

    ToastActionListener(
            ActionableToastBar toastBar, ToastCallback callback) {
        this.toastBar = toastBar;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if(callback != null){
            callback.onAction();
        }
        toastBar.dismiss(true);
    }
}
