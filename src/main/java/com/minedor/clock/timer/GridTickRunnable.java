package com.minedor.clock.timer;

/**
 * Repeating tick of the timer grid: running and time's-up timers count, and a running timer whose
 * time runs out becomes time's up (state 3). It reposts itself every 20 ms.
 */
class GridTickRunnable implements Runnable {
    final TimerFragment fragment;

    GridTickRunnable(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean timesUp = false;
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            TimerObj timer = fragment.adapter.getTimerObj(i);
            if (timer.state == 1 || timer.state == 3) {
                long timeLeft = timer.updateTimeLeft(false);
                if (timer.view != null) {
                    timer.view.setTime(timeLeft, false);
                }
                if (timer.state == 1 && timeLeft <= 0L) {
                    timer.state = 3;
                    timesUp = true;
                }
            }
        }
        if (timesUp) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.handler.postDelayed(this, 20L);
    }
}
