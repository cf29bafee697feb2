/*
 * Hosts a TimerFragment in the content area, created with the TIMES_UP argument, and becomes its
 * empty listener so the screen finishes once the fragment reports that no timer is left.
 */
package com.minedor.clock.timer;

import android.app.Activity;
import android.os.Bundle;

/**
 * The time's-up screen: the timers whose time is up. It closes when none is left.
 */
public class TimesUpActivity extends Activity implements EmptyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimerFragment fragment = (TimerFragment) getFragmentManager()
                .findFragmentById(android.R.id.content);
        // A recreated activity gets back the restored fragment, so one is added only on a first
        // start; the listener is set in both cases because the restored instance does not keep
        // that field.
        if (fragment == null) {
            fragment = new TimerFragment();
            Bundle args = new Bundle();
            args.putBoolean(TimerFragment.TIMES_UP, true);
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        fragment.emptyListener = this;
    }

    @Override
    public void onEmpty() {
        finish();
    }
}
