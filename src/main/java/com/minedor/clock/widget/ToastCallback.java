package com.minedor.clock.widget;

/**
 * Run when the action button of an ActionableToastBar is clicked.
 */
public interface ToastCallback {
    void onAction();
}
