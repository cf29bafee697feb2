/*
 * Holds the state that timer displays share: paints sized from the counting text dimension, the
 * four time texts, running and time's-up flags, and a TextDrawer for each part. Subclasses supply
 * formatting, activation and fitting. The helpers here sum the lengths and widths of whichever
 * texts are set, skipping null ones, and give the squared diagonal used when fitting. The setters
 * invalidate the view, so the next draw shows the change.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.minedor.clock.R;

/**
 * A view that draws a time as hours, minutes, seconds and hundredths: the digits with digitPaint,
 * the hundredths with the smaller unitPaint. It draws only while running or time's up.
 */
public abstract class TimerBase extends View {
    protected int textColor;
    protected float textSize;
    protected float fontSize;
    protected float unitSize;
    protected final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected boolean needsRefit;
    protected String hoursText;
    protected String minutesText;
    protected String secondsText;
    protected String hundredthsText;
    protected boolean running;
    protected boolean timesUp;
    protected int timesUpColor;
    protected int timesUpTextColor;
    protected TextView timesUpView;
    protected float margin;
    protected float digitWidth;
    /**
     * The three digit drawers share digitPaint, so a size or colour change on it reaches hours,
     * minutes and seconds together.
     */
    protected final TextDrawer hoursDrawer = new TextDrawer(digitPaint);
    protected final TextDrawer minutesDrawer = new TextDrawer(digitPaint);
    protected final TextDrawer secondsDrawer = new TextDrawer(digitPaint);
    protected final TextDrawer hundredthsDrawer = new TextDrawer(unitPaint);

    public TimerBase(Context context) {
        this(context, null);
    }

    public TimerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = context.getResources();
        // Hundredths are drawn at half the digit size, and margin is 4 dp in pixels; for example,
        // density 3 gives 12 px.
        fontSize = res.getDimension(R.dimen.timer_counting_text_size);
        unitSize = fontSize / 2;
        margin = res.getDisplayMetrics().density * 4;
        // textSize starts equal to the font size, and getHypotenuseSquared uses it as the box
        // height.
        textSize = fontSize;
        digitPaint.setTextSize(fontSize);
        unitPaint.setTextSize(unitSize);
    }

    protected abstract void applyTextSize();

    public abstract void updateTime(long millis, boolean showHundredths, boolean forceUpdate);

    public abstract void setActive(boolean active, boolean firedInternally);

    protected abstract void fitTextToWidth();

    /**
     * The characters of the texts shown.
     */
    protected int getDigitsLength() {
        // Example: "1", "05", "09" and a null hundredths text count 1 + 2 + 2 + 0 = 5.
        return length(hoursText) + length(minutesText) + length(secondsText)
                + length(hundredthsText);
    }

    private static int length(String text) {
        return text == null ? 0 : text.length();
    }

    /**
     * The width of the texts drawn in their paints.
     */
    protected void remeasure() {
        // Hundredths are measured with the smaller unitPaint so that the sum matches what
        // hundredthsDrawer puts on screen.
        digitWidth = measure(digitPaint, hoursText) + measure(digitPaint, minutesText)
                + measure(digitPaint, secondsText) + measure(unitPaint, hundredthsText);
    }

    private static float measure(Paint paint, String text) {
        return text == null ? 0f : paint.measureText(text);
    }

    /**
     * The squared diagonal of the text's box, digitWidth wide and textSize high.
     */
    protected float getHypotenuseSquared() {
        // Example: digitWidth 300 and textSize 40 give 90000 + 1600 = 91600.
        return digitWidth * digitWidth + textSize * textSize;
    }

    /**
     * The spoken time.
     */
    protected String buildDescription(int hours, int minutes, int seconds, boolean overtime,
            Resources res) {
        String time = res.getString(R.string.timer_description, hours, minutes, seconds);
        // The overtime string takes the plain description as its argument and wraps it.
        return overtime ? res.getString(R.string.timer_overtime_description, time) : time;
    }

    public void setTextColor(int color) {
        // Both paints change together, so the hundredths keep the digits' colour.
        digitPaint.setColor(color);
        unitPaint.setColor(color);
        invalidate();
    }

    public void setRunning(boolean running) {
        this.running = running;
        invalidate();
    }

    public void setTimesUp(boolean timesUp) {
        this.timesUp = timesUp;
        invalidate();
    }

    public void setTimesUpView(TextView timesUpView) {
        this.timesUpView = timesUpView;
    }
}
