/*
 * Click handler for the timer tab's add button: asks the fragment's adapter to add a default
 * timer.
 */
package com.minedor.clock.timer;

import android.view.View;

class AddTimerListener implements View.OnClickListener {
    final TimerFragment fragment;

    AddTimerListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.adapter.addDefaultTimer();
    }
}
