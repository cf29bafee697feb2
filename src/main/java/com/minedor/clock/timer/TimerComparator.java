/*
 * Orders timers by ascending time left for the sorted adapter's Collections.sort; timers with
 * equal time left compare as 0.
 */
package com.minedor.clock.timer;

import java.util.Comparator;

class TimerComparator implements Comparator {

    final SortedTimerAdapter adapter;
    TimerComparator(SortedTimerAdapter adapt) {
        adapter = adapt;
    }

    /**
     * Ascending by timeLeft. Equal values return 0.
     */
    public int compareTimers(TimerObj object1, TimerObj object2) {
        if (object1.timeLeft < object2.timeLeft) {
            return -1;
        }
        return object1.timeLeft == object2.timeLeft ? 0 : 1;
    }

    /**
     * Both arguments are cast, so the list being sorted must hold only TimerObj.
     */
    public int compare(Object object1, Object object2) {
        return compareTimers((TimerObj) object1,
                (TimerObj) object2);
    }
}
