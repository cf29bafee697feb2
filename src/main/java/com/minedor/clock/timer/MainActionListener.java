package com.minedor.clock.timer;

import android.view.View;

/**
 * The time's-up screen's main button: does what the first row's stop button does.
 */
class MainActionListener implements View.OnClickListener {
    final TimerFragment fragment;

    MainActionListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        TimerObj timer = fragment.adapter.getTimerObj(0);
        fragment.timerManager.handleAction(timer);
        fragment.removeTimerAlerts(timer);
        fragment.adapter.notifyDataSetChanged();
    }
}
