package com.minedor.clock.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws one part of a TimerBase's time with its paint.
 */
class TextDrawer {
    final Paint paint;

    TextDrawer(Paint paint) {
        this.paint = paint;
    }

    /**
     * Draws the text from left on the baseline bottom, and returns the x where the next part
     * starts.
     */
    float draw(Canvas canvas, String text, float left, float bottom) {
        canvas.drawText(text, left, bottom, paint);
        return left + paint.measureText(text);
    }
}
