/*
 * A tap on a row's label asks the fragment to toggle the state of that row's timer, which it finds
 * through the view's TimerViewHolder tag.
 */
package com.minedor.clock.timer;

import android.view.View;

class StartPauseListener implements View.OnClickListener {
    final TimerAdapter adapter;

    StartPauseListener(TimerAdapter adapt) {
        adapter = adapt;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.toggleTimerState(((TimerViewHolder) view.getTag()).timer);
    }
}
