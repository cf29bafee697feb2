package com.minedor.clock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with a message and one action button. It stays hidden until shown.
 */
public class ActionableToastBar extends LinearLayout {
    private final TextView messageView;
    private final Button actionButton;

    public ActionableToastBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        actionButton = new Button(context);
        addView(messageView);
        addView(actionButton);
        setVisibility(GONE);
    }

    public void show(ToastCallback callback, CharSequence message, CharSequence action) {
        messageView.setText(message);
        actionButton.setText(action);
        actionButton.setOnClickListener(new ToastActionListener(this, callback));
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    /**
     * Hides the bar, fading it out first when animate is true.
     */
    public void dismiss(boolean animate) {
        if (animate) {
            animate().alpha(0f).withEndAction(new ToastHideRunnable(this));
        } else {
            setVisibility(GONE);
        }
    }
}
