package com.minedor.clock.widget.numberpicker;

/**
 * Told of every change the user makes on a TimerPicker.
 */
public interface TimePickerChangeListener {
    void onTimeChanged(TimerPicker view, int hours, int minutes, int seconds);
}
