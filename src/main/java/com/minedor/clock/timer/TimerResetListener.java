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
        adapter.fragment.stopTimer(adapter.indexOfTimerId(((TimerViewHolder) view.getTag()).timer.timerId));
        TimerViewHolder holder = (TimerViewHolder)
        view.getTag();
        final TimerObj timerObj = ((TimerViewHolder)
        view.getTag()).timer;
        holder.timerPicker.reset();
        // We need to see whether the timer should be in editing status
        adapter.updateViewHolder(holder, timerObj);
    }
}
