/*
 * On click, passes the shown timer to the timer manager's action handler, then finishes the
 * full-screen activity.
 */
package com.minedor.clock.timer;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final TimerFullScreen screen;

    DismissListener(TimerFullScreen scn) {
        screen = scn;
    }

    @Override
    public void onClick(View view) {
        screen.timerManager.handleAction(screen.timer);
        screen.finish();
    }
}
