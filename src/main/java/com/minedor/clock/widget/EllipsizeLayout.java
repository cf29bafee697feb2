/*
 * Lets a horizontal LinearLayout with an exact width shrink its one ellipsizing TextView so that
 * the row fits. onMeasure first measures each visible child at its natural width and sums those
 * widths with their horizontal margins. If the total exceeds the available width, it caps the
 * ellipsizing view's max width by the excess and then hands off to the normal LinearLayout
 * measure. No cap is set when a child has weight or null layout params, when there is no
 * ellipsizing view or more than one, or when the total is zero.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {
    public EllipsizeLayout(Context context) {
        this(context, null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation() == HORIZONTAL &&
                View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            // support for ellipsing views that do not have weight specified

            final int count = getChildCount();
            final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            // UNSPECIFIED mode lets each child report the width it wants instead of being clamped
            // to the row, which is what the overflow sum needs.
            final int weightWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.UNSPECIFIED);

            int  totalWidth = 0;
            TextView ellipsizeView = null;
            boolean hasWeight = false;
            boolean quitEarly = false;

            // a weighted child or a second ellipsizing view stops the scan
            for (int i = 0; i < count && !quitEarly && !hasWeight; i++) {
                final View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }

                final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        if (ellipsizeView == null) {
                            ellipsizeView = textView;

                            // clear constraint for ellipsis
                            ellipsizeView.setMaxWidth(Integer.MAX_VALUE);
                        } else {
                            // more than one ellipsizing view: no width is adjusted
                            quitEarly = true;
                        }
                    }
                }

                measureChildWithMargins(child, weightWidthMeasureSpec,
                        0, heightMeasureSpec, 0);

                // Null layout params are treated like a weighted child, so the scan stops and no
                // width is adjusted.
                if (lp == null) {
                    hasWeight = true;
                    quitEarly = true;
                } else {
                    hasWeight |= lp.weight > 0;

                    totalWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }

            // Any of these conditions skips the cap, but a first ellipsizing view already found
            // keeps the unlimited max width set during the scan.
            if (ellipsizeView == null || totalWidth == 0 || hasWeight) {
                quitEarly = true;
            }

            if (!quitEarly && totalWidth > widthSize) {
                int delta = totalWidth - widthSize;
                // Example: widthSize 400, totalWidth 520 and an ellipsizing view measured at 300
                // give delta 120 and a max width of 180; a delta larger than the view's own width
                // clamps the cap to 0.
                int newWidth = ellipsizeView.getMeasuredWidth() - delta;
                ellipsizeView.setMaxWidth(newWidth >= 0 ? newWidth : 0);
            }
        }

        // Runs on every path, so the max width set above takes effect in this measure pass, and
        // vertical or non-EXACTLY layouts measure normally.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
