package com.minedor.clock.timer;

import android.content.SharedPreferences;

/**
 * Keeps the time's-up list in step with the saved timers.
 */
class TimerPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final TimerFragment fragment;

    TimerPrefsListener(TimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        fragment.adapter.reloadTimers();
        fragment.adapter.notifyDataSetChanged();
    }
}
