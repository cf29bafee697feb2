/*
 * On click, runs the timer manager's action on the full-screen timer and then refreshes that
 * screen's views, keeping the screen open.
 */
package com.minedor.clock.timer;

import android.view.View;

class RestartListener implements View.OnClickListener {
    final TimerFullScreen screen;

    RestartListener(TimerFullScreen scn) {
        screen = scn;
    }

    @Override
    public void onClick(View view) {
        screen.timerManager.handleAction(screen.timer);
        screen.updateViews();
    }
}
