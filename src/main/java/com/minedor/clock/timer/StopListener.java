/*
 * Handles a row's stop button by running the timer manager's action on the row's timer, logging
 * its label, removing its alerts and redrawing the list. TimerAdapter.updateViewHolder shows this
 * button only for timers in state 3.
 */
package com.minedor.clock.timer;

import android.view.View;

import com.minedor.clock.util.AppLogger;

class StopListener implements View.OnClickListener {
    final TimerAdapter adapter;

    StopListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View view) {
        TimerObj timer = ((TimerViewHolder) view.getTag()).timer;
        adapter.fragment.timerManager.handleAction(timer);
        AppLogger.debug("mStopOnClickListener", timer.label);
        adapter.fragment.removeTimerAlerts(timer);
        adapter.notifyDataSetChanged();
    }
}
