/*
 * Builds three NumberPickers, hours 0 to 99 and minutes and seconds 0 to 59. Each reports its
 * changes through a PickerValueListener to notifyTimeChanged, which hands all three values to the
 * registered listener. The time goes in as milliseconds and comes out as seconds.
 */
package com.minedor.clock.widget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Sets a timer's length: hours, minutes and seconds.
 */
public class TimerPicker extends LinearLayout {
    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker seconds;
    TimePickerChangeListener listener;

    public TimerPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        hours = addPicker(context, 99);
        minutes = addPicker(context, 59);
        seconds = addPicker(context, 59);
    }

    private NumberPicker addPicker(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(new PickerValueListener(this));
        addView(picker);
        return picker;
    }

    /**
     * The time set, in seconds.
     */
    public int getTime() {
        // Example: 1 h 2 min 3 s gives (60 + 2) * 60 + 3 = 3723.
        return (hours.getValue() * 60 + minutes.getValue()) * 60 + seconds.getValue();
    }

    public void setTime(long millis) {
        // The part below a second is dropped. Example: 3723500 ms is 3723 s, which gives 1 hour,
        // 3723 / 60 % 60 = 2 minutes and 3723 % 60 = 3 seconds.
        long totalSeconds = millis / 1000;
        hours.setValue((int) (totalSeconds / 3600));
        minutes.setValue((int) (totalSeconds / 60 % 60));
        seconds.setValue((int) (totalSeconds % 60));
    }

    public void reset() {
        setTime(0L);
    }

    public boolean isZero() {
        return getTime() == 0;
    }

    public void setOnTimeChangedListener(TimePickerChangeListener listener) {
        this.listener = listener;
    }

    final void notifyTimeChanged() {
        // Nothing is sent until a listener is registered. NumberPicker does not call its
        // value-change listener for setValue from code, so setTime and reset do not reach here;
        // only user changes do.
        if (listener != null) {
            listener.onTimeChanged(this, hours.getValue(), minutes.getValue(), seconds.getValue());
        }
    }
}
