package com.minedor.clock.timer;

import android.view.View;

class TimerResetListener implements View.OnClickListener {
    final TimerAdapter adapter;

    TimerResetListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    /**
     * Stops through the fragment, resets the picker, then rebinds the row so a state-7 timer shows
     * its picker again.
     */
    @Override
    public void onClick(View view) {
        TimerViewHolder holder = (TimerViewHolder) view.getTag();
        adapter.fragment.stopTimer(adapter.indexOfTimerId(holder.timer.timerId));
        holder.timerPicker.reset();
        // We need to see whether the timer should be in editing status
        adapter.updateViewHolder(holder, holder.timer);
    }
}
