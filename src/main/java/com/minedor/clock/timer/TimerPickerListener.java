/*
 * When a row's picker changes, the row's timer length is set to the picker's getTime() multiplied
 * by 1000, so 90 becomes 90000. The h, m and s arguments are not read.
 */
package com.minedor.clock.timer;

import com.minedor.clock.widget.numberpicker.TimePickerChangeListener;
import com.minedor.clock.widget.numberpicker.TimerPicker;

class TimerPickerListener implements TimePickerChangeListener {
    final TimerAdapter adapter;

    TimerPickerListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onTimeChanged(TimerPicker view, int h, int m, int s) {
        ((TimerViewHolder) view.getTag()).timer.setLength(view.getTime() * 1000L);
    }
}
