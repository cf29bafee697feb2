/*
 * Adapter variant that loads only timers in state 3 and orders them by ascending time left, and
 * never writes back to preferences.
 */
package com.minedor.clock.timer;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;

class SortedTimerAdapter extends TimerAdapter {
    public SortedTimerAdapter(TimerFragment fragment, Context context,
                              SharedPreferences prefs) {
        super(fragment, context, prefs);
    }

    /**
     * Because this list holds only the filtered timers, calling saveTimers on it writes nothing to
     * preferences.
     */
    @Override
    public void saveTimers() {
        // overwrite to no-op.
    }

    @Override
    public void reloadTimers() {
        TimerObj.getTimersFromSharedPrefsWithState(preferences, timerObjs,
                3);
        // An empty result notifies the fragment's empty listener, where the base class would add a
        // default timer.
        if (this.getCount() == 0) {
            fragment.emptyListener.onEmpty();
        } else {
            // Sort the timers.
            Collections.sort(timerObjs,
                    new TimerComparator(this));
        }
    }
}
