/*
 * Shows one saved timer, read from SharedPreferences by the id in the launching intent, and runs
 * its own tick runnable while resumed. updateViews redraws the whole screen from the timer's
 * state. Button clicks go to DismissListener, RestartListener and CloseListener, each holding this
 * activity.
 */
package com.minedor.clock.timer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minedor.clock.R;

/**
 * One timer, full screen: opened from a row with the timer's id under "timer_id".
 */
public class TimerFullScreen extends Activity {
    TimerObj timer;
    TimerManager timerManager;
    final Handler handler = new Handler();
    final Runnable tickRunnable = new TimerTickRunnable(this);
    View stopButton;
    ImageButton actionButton;
    View closeButton;
    private TimerListItem listItem;
    private TextView label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_full_screen);
        timerManager = new TimerManager(this);
        // The timer is read fresh from SharedPreferences, so the screen starts from the last saved
        // state; -1 is the id used when the intent carries none.
        timer = TimerObj.getTimerFromSharedPrefs(PreferenceManager.getDefaultSharedPreferences(this),
                getIntent().getIntExtra("timer_id", -1));
        listItem = (TimerListItem) findViewById(R.id.timer_list_item);
        listItem.setTimesUpTextColor(getResources().getColor(R.color.times_up));
        label = (TextView) findViewById(R.id.label);
        stopButton = findViewById(R.id.stop);
        actionButton = (ImageButton) findViewById(R.id.action);
        closeButton = findViewById(R.id.close);
        stopButton.setOnClickListener(new DismissListener(this));
        actionButton.setOnClickListener(new RestartListener(this));
        closeButton.setOnClickListener(new CloseListener(this));
        updateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ticks run only while the screen is in front; onPause removes any pending one.
        handler.post(tickRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tickRunnable);
    }

    /**
     * Redraws the screen from the timer: the stop button shows only when time is up, the action
     * and close buttons otherwise.
     */
    void updateViews() {
        // Assigning the view first lets ticks and other code update this screen through
        // timer.view.
        timer.view = listItem;
        // A timer in state 5 is shown without hundredths. set() also clears the time's-up look, so
        // only the branches below put back the running or time's-up look; updateTimeLeft(false)
        // recomputes only for states 1 and 3.
        listItem.set(timer.setupLength, timer.updateTimeLeft(false), timer.state != 5);
        if (timer.state == 1) {
            listItem.start();
        } else if (timer.state == 3) {
            listItem.timesUp();
        } else if (timer.state == 4) {
            listItem.done();
        }
        label.setText(timer.label);
        timerManager.setActionButtonIcon(timer, actionButton, R.drawable.ic_play_arrow_green,
                R.drawable.ic_pause_green, R.drawable.ic_finish_transparent);
        // Time's up leaves only the stop button: state 3 shows stop and hides action and close,
        // and any other state does the reverse.
        boolean timesUp = timer.state == 3;
        stopButton.setVisibility(timesUp ? View.VISIBLE : View.GONE);
        actionButton.setVisibility(timesUp ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(timesUp ? View.GONE : View.VISIBLE);
    }
}
