/*
 * Builds the timer grid in one of two modes, chosen by the TIMES_UP argument. The normal tab has
 * swipe-to-dismiss and an add button over a TimerAdapter; the time's-up screen has a main action
 * button over a SortedTimerAdapter. While resumed, timers are reloaded from SharedPreferences and
 * GridTickRunnable runs on the handler; on pause the tick stops and the timers are saved back.
 * Timer actions go through the TimerManager, which changes state and saves; afterwards the adapter
 * redraws and the timer's notification is cancelled.
 */
package com.minedor.clock.timer;

import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.minedor.clock.R;
import com.minedor.clock.widget.DismissCallbacks;
import com.minedor.clock.widget.SwipeDismissTouchListener;

/**
 * The timer tab: a grid of timers. With the TIMES_UP argument it shows only the timers whose time
 * is up, for the time's-up screen.
 */
public class TimerFragment extends Fragment implements DismissCallbacks {
    static final String TIMES_UP = "times_up";

    TimerManager timerManager;
    int primaryColor;
    int timerTextColor;
    int labelTextColor;
    int timesUpColor;
    ImageButton mainActionButton;
    EmptyListener emptyListener;
    TimerAdapter adapter;
    SharedPreferences prefs;
    /**
     * Bound to the looper of the thread that constructs the fragment; the tick reposts itself here
     * every 20 ms until onPause removes it.
     */
    final Handler handler = new Handler();
    final Runnable tickRunnable = new GridTickRunnable(this);
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            new TimerPrefsListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A missing arguments bundle means the normal tab, which is how MainActivity creates this
        // fragment.
        boolean timesUpMode = getArguments() != null && getArguments().getBoolean(TIMES_UP);
        View view = inflater.inflate(timesUpMode ? R.layout.timer_times_up_fragment
                : R.layout.timer_fragment, container, false);
        Context context = getActivity();
        Resources res = getResources();
        timerManager = new TimerManager(context);
        primaryColor = res.getColor(R.color.primary);
        timerTextColor = res.getColor(R.color.black);
        labelTextColor = res.getColor(R.color.black54);
        timesUpColor = res.getColor(R.color.times_up);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        GridView grid = (GridView) view.findViewById(R.id.timers_grid);
        if (timesUpMode) {
            adapter = new SortedTimerAdapter(this, context, prefs);
            mainActionButton = (ImageButton) view.findViewById(R.id.main_action);
            mainActionButton.setOnClickListener(new MainActionListener(this));
        } else {
            adapter = new TimerAdapter(this, context, prefs);
            SwipeDismissTouchListener swipeListener = new SwipeDismissTouchListener(grid, this);
            grid.setOnTouchListener(swipeListener);
            grid.setOnScrollListener(swipeListener.makeScrollListener());
            view.findViewById(R.id.add_timer).setOnClickListener(new AddTimerListener(this));
        }
        grid.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the time's-up screen listens for preference changes, while onPause unregisters in
        // both modes.
        if (hasMainActionButton()) {
            prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        }
        // Reloading and redrawing come before the tick is posted, so the first tick already counts
        // the timers as loaded.
        adapter.reloadTimers();
        adapter.notifyDataSetChanged();
        handler.post(tickRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tick reposts itself, so it must be removed here or it would keep running while the
        // fragment is paused.
        handler.removeCallbacks(tickRunnable);
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        adapter.saveTimers();
    }

    boolean hasMainActionButton() {
        return mainActionButton != null;
    }

    /**
     * Tapping the label: starts a paused or reset timer, or one being edited that has a length,
     * and pauses a running one.
     */
    void toggleTimerState(TimerObj timer) {
        // A timer being edited starts only if it has a length. For example, state 7 with timeLeft
        // 90000 starts, while state 7 with timeLeft 0 does nothing. States 3 and 4 are not changed
        // by a label tap.
        if (timer.state == 1 || timer.state == 2 || timer.state == 5
                || (timer.state == 7 && timer.timeLeft > 0)) {
            timerManager.handleAction(timer);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The timer at that position goes back to being edited, with no length, and the grid is
     * rebound so its row shows the play icon again.
     */
    void stopTimer(int position) {
        TimerObj timer = adapter.getTimerObj(position);
        // The state and length are set before writeToSharedPref, so the saved copy is an empty
        // timer being edited.
        timer.state = 7;
        timer.setLength(0L);
        // Dropping the scheduled time's-up broadcast keeps a stopped timer from firing later.
        timerManager.cancelTimer(timer.timerId);
        removeTimerAlerts(timer);
        timer.writeToSharedPref(prefs);
        adapter.notifyDataSetChanged();
    }

    /**
     * Notifications are keyed by timer id, so this clears only this timer's notification.
     */
    void removeTimerAlerts(TimerObj timer) {
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(timer.timerId);
    }

    /**
     * Removes the swiped timers; the positions come highest first.
     */
    @Override
    public void onDismiss(AbsListView listView, int[] positions) {
        // Going from highest to lowest keeps the remaining positions valid. To remove 1 and 3,
        // removing 3 first leaves position 1 still pointing at the same timer.
        for (int position : positions) {
            adapter.removeTimer(adapter.getTimerObj(position));
        }
    }

    @Override
    public boolean canDismiss(int position) {
        // Only positions of existing timers can be swiped away: with 3 timers, 0 to 2 pass, while
        // 3 or -1 fail.
        return position >= 0 && position < adapter.getCount();
    }
}
