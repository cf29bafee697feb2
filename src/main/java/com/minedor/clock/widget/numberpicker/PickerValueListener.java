/*
 * Attached to each of a TimerPicker's three number pickers, it turns any single value change into
 * one notifyTimeChanged call.
 */
package com.minedor.clock.widget.numberpicker;

import android.widget.NumberPicker;

class PickerValueListener implements NumberPicker.OnValueChangeListener {
    final TimerPicker timerPicker;

    PickerValueListener(TimerPicker timerPicker) {
        this.timerPicker = timerPicker;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        timerPicker.notifyTimeChanged();
    }
}
