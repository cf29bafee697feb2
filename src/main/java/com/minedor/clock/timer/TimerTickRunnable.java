/*
 * Drives the full-screen timer display. Each run refreshes the remaining time, switches the screen
 * to its stop-button layout once time runs out, blinks the text in state 2, and reposts itself
 * after 20 ms on the screen's handler. It keeps repeating as long as the posted callback is not
 * removed.
 */
package com.minedor.clock.timer;

import android.view.View;

import com.minedor.clock.util.ClockUtils;

class TimerTickRunnable implements Runnable {
    final TimerFullScreen screen;

    boolean blinkOn;
    TimerTickRunnable(TimerFullScreen scn) {
        screen = scn;
        blinkOn = true;
    }

    @Override
    public void run() {

        // getTimeNow() % 1000 below 500 counts as on, so 480 is on and 520 is off. shouldBlink is
        // true only on the tick where that phase flips.
        boolean newBlinkState = (ClockUtils.getTimeNow() % 1000L) < 500L;
        boolean shouldBlink = (blinkOn != newBlinkState);
        blinkOn = newBlinkState;

        // Only states 1 and 3 recompute the time left.
        if (screen.timer.state == 1 || screen.timer.state == 3) {
            long newTime =  screen.timer.updateTimeLeft(false);
            if (screen.timer.view != null) {
                screen.timer.view.setTime(newTime, false);
            }
        }
        // Once time left reaches zero in any state except 4 and 5, the timer is forced into state
        // 3. With a view attached, the stop button replaces the action and close buttons.
        if (screen.timer.timeLeft <= 0L && screen.timer.state != 4
            && screen.timer.state != 5) {
            screen.timer.state = 3;
            if (screen.timer.view != null) {
                screen.timer.view.timesUp();
                screen.stopButton.setVisibility(View.VISIBLE);
                screen.actionButton.setVisibility(View.GONE);
                screen.closeButton.setVisibility(View.GONE);

            } else {
                screen.stopButton.setVisibility(View.GONE);
                screen.actionButton.setVisibility(View.VISIBLE);
                screen.closeButton.setVisibility(View.VISIBLE);
            }
        }

        if (shouldBlink && screen.timer.view != null) {
            if (screen.timer.state == 2) {
                screen.timer.view.setTextBlink(blinkOn);
            }
        }

        // Reposts screen.tickRunnable rather than this object, so whichever runnable the screen
        // holds is the one that continues.
        screen.handler.postDelayed(screen.tickRunnable, 20L);
    }
}
