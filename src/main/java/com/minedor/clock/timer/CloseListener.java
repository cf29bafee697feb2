/*
 * Closes the full-screen timer activity on click and leaves the timer unchanged.
 */
package com.minedor.clock.timer;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final TimerFullScreen screen;

    CloseListener(TimerFullScreen scn) {
        screen = scn;
    }

    @Override
    public void onClick(View view) {
        screen.finish();
    }
}
