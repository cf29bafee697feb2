/*
 * Draws a timer's remaining or overtime value as hours, minutes, seconds and optional hundredths,
 * using paints, drawers and state fields inherited from TimerBase. updateTime splits milliseconds
 * into fields and writes them as text segments, and it marks a refit when the digit count changes.
 * onDraw then shrinks the text to fit the width if needed and draws each segment from left to
 * right, starting from a centered position. Nothing is drawn unless the timer is running or time
 * is up.
 */
package com.minedor.clock.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.minedor.clock.R;

public class TimerView extends TimerBase {

    private Context context;
    private int defaultWidth = 2048;

    public TimerView(Context context) {
        super(context);
        this.context = context;
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textColor = context.getResources().getColor(R.color.black);
        setTextColor(textColor);
    }

    @Override
    protected void applyTextSize() {
        // fontSize and unitSize come from TimerBase; this resets both paints to their base sizes,
        // undoing any shrinking by fitTextToWidth.
        textSize = fontSize;
        digitPaint.setTextSize(fontSize);
        unitPaint.setTextSize(unitSize);
    }

    @Override
    public void updateTime(long millis, boolean showHundredths, boolean forceUpdate) {
        // Captured before the text fields are rewritten so that a change in length can be detected
        // below.
        int previousDigitsLength = getDigitsLength();
        boolean negative = false;
        boolean overtime = false;
        // A negative value counts as overtime: its magnitude is formatted and the hours get a
        // leading minus, while a positive value restores the normal color.
        if (millis < 0) {
            millis = -millis;
            overtime = true;
            negative = true;
        } else {
            setTextColor(textColor);
        }

        long seconds = millis / 1000;
        // Hundredths, 0-99. Example: 3,725,450 ms gives 45 hundredths and 1 h 2 min 5 s.
        long hundredths = (millis - seconds * 1000) / 10;
        long minutes = seconds / 60;
        seconds = seconds - minutes * 60;
        long hours = minutes / 60;
        minutes = minutes - hours * 60;
        if (hours > 999) {
            // The maximum is 999 hours
            hours = 0;
        }

        // An overtime value below one second shows no minus sign; for example, -400 ms with
        // hundredths hidden gives 0 s, so overtime is cleared and "00:00:00" is drawn.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            overtime = false;
        }

        if (!showHundredths) {
            // Without hundredths shown, a partial second of a positive time is rounded up.
            if (!negative && hundredths != 0) {
                // Example: 59,010 ms gives 59 s with 1 hundredth, which rounds to 60 s, wrapping
                // to 0 s and 1 min.
                seconds += 1;
                if (seconds == 60) {
                    seconds = 0;
                    minutes += 1;
                    if (minutes == 60) {
                        hours += 1;
                        minutes = 0;
                        seconds = 0;
                    }
                }
            }

            // Forces a redraw near each whole second, when the rounded seconds change, even if the
            // caller did not ask for one.
            if ((hundredths < 10) || (hundredths > 90)) {
                forceUpdate = true;
            }
        }

        if (hours >= 0) {
            // Example: 3,725,450 ms gives "01:", "02:", "05" and, when shown, "45"; in overtime
            // the hours read "-01:".
            hoursText = String.format(overtime ? "-%02d:" : "%02d:", hours);
        } else {
            hoursText = null;
        }

        minutesText = String.format("%02d:", minutes);

        secondsText = String.format("%02d", seconds);
        if (showHundredths) {
            hundredthsText = String.format("%02d", hundredths);
        } else {
            hundredthsText = null;
        }
        int newDigitsLength = getDigitsLength();
        // When the text gets shorter, the paints return to base size so the digits can grow back;
        // the refit itself happens on the next draw.
        if (previousDigitsLength != newDigitsLength) {
            if (previousDigitsLength > newDigitsLength) {
                // we need to set the new textsize before calling remeasure()
                applyTextSize();
            }
            needsRefit = true;
        }
        // Without forceUpdate, the text fields change but the view neither redraws nor updates its
        // description.
        if (forceUpdate) {
            setContentDescription(buildDescription((int) hours, (int) minutes, (int) seconds,
                    overtime, getResources()));
            invalidate();
        }
    }

    @Override
    public void setActive(boolean active, boolean firedInternally) {
        // When inactive, the current textColor is kept, which may still be the times-up color from
        // an earlier activation.
        textColor = active ? timesUpColor : textColor;
        setTextColor(textColor);
        if (firedInternally) {
            invalidate();
        }
    }

    /**
     * Shrinks the text until it fits the available width.
     */
    @Override
    protected void fitTextToWidth() {
        remeasure();

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = this.getWidth();
        final float ratio = 0.99f;
        // Limits the width to the display width.
        width = Math.min(width, dm.widthPixels);
        if (width != 0) {
            // Reserves four margins, rounded to whole pixels.
            int hmargin = (int) (4.0f * margin + 0.5f);
            int widthBudget = width - hmargin;
            // Compares squared lengths: the text's squared diagonal against 0.85 times the squared
            // width budget. Example: width 1000 and margin 10 give hmargin 40, budget 960 and a
            // cap of 783,360.
            float widthCap = 0.85f * widthBudget * widthBudget;
            float hypotenuseSquared = getHypotenuseSquared();
            // Iterate until we fit in the given dimension.
            while (hypotenuseSquared > widthCap) {
                // Example: a squared diagonal of 1,000,000 against a cap of 783,360 gives a scale
                // of about 0.885 × 0.99 ≈ 0.876; the extra 0.99 keeps each pass shrinking past an
                // exact fit so the loop ends.
                float scale = (float) Math.sqrt(widthCap / hypotenuseSquared) * ratio;
                digitPaint.setTextSize(digitPaint.getTextSize() * scale);
                unitPaint.setTextSize(scale * unitPaint.getTextSize());
                textSize = digitPaint.getTextSize();
                remeasure();
                hypotenuseSquared = getHypotenuseSquared();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!running && !timesUp) {
            return;
        }
        int width = getWidth();
        // Refits only once the view has a width, and clears the flag so the loop runs once per
        // change.
        if (needsRefit && (width != 0)) {
            fitTextToWidth();
            width = getWidth();
            needsRefit = false;
        }

        int middleX = width / 2;
        int middleY = getHeight() / 2;
        float left = middleX - digitWidth / 2.0f;
        // Centers the baseline vertically and then raises it by 14% of the text size.
        float bottom = middleY + textSize / 2.0f - textSize * 0.14f;
        int color;
        if (timesUp) {
            color = timesUpTextColor;
            // The times-up color applies to both the digits and the separate times-up view.
            timesUpView.setTextColor(timesUpTextColor);
        } else {
            color = textColor;
        }
        digitPaint.setColor(color);
        unitPaint.setColor(color);
        if (hoursText != null) {
            // Each drawer returns the x position after its segment, so the segments follow one
            // another.
            left = hoursDrawer.draw(canvas, hoursText, left, bottom);
        }
        if (minutesText != null) {
            left = minutesDrawer.draw(canvas, minutesText, left, bottom);
        }
        if (secondsText != null) {
            left = secondsDrawer.draw(canvas, secondsText, left, bottom);
        }
        if (hundredthsText != null) {
            hundredthsDrawer.draw(canvas, hundredthsText, left, bottom);
        }
    }

    /**
     * Set font Size
     */
    public void setFontSize(int fontSize){
        // Applies the size to the paints immediately but does not set needsRefit.
        this.fontSize = fontSize;
        applyTextSize();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Keeps the field in step with the view's color so that updateTime can restore it for
        // positive times.
        this.textColor = color;
    }

    /**
     * TimesUp text color.
     */
    public void setTimesUpTextColor(int color){
        // Sets both times-up colors, so setActive(true, ...) and a times-up draw use the same
        // color.
        this.timesUpTextColor = color;
        this.timesUpColor = color;
    }
}
