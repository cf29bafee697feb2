/*
 * Handles a tap on a row's action button. Unless the row's picker reads zero while its timer is in
 * state 7, it passes the timer to the timer manager, refreshes the button icon, clears the timer's
 * alerts and redraws the list.
 */
package com.minedor.clock.timer;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
    final TimerAdapter adapter;

    ActionButtonListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View view) {
        TimerObj timerObj = ((TimerViewHolder) view.getTag()).timer;
        if (!((TimerViewHolder) view.getTag()).timerPicker.isZero() ||
                timerObj.state != 7) {
            adapter.fragment.timerManager.handleAction(timerObj);
            adapter.updateActionButton(timerObj, ((TimerViewHolder) view.getTag()).actionButton);
            adapter.fragment.removeTimerAlerts(timerObj);
            adapter.notifyDataSetChanged();
        }
    }
}
