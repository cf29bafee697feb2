package com.minedor.clock.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ImageButton;

import com.minedor.clock.util.ClockUtils;

/**
 * Moves timers from state to state, saves them, and schedules their time's-up with AlarmManager.
 */
public class TimerManager {
    final Context context;
    private final SharedPreferences prefs;
    private final AlarmManager alarmManager;

    public TimerManager(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * The action button's step: 7 and 5 start with the full length, 1 pauses, 2 resumes, 3 ends
     * the alert (4), 4 goes back to the full length (5).
     */
    public void handleAction(TimerObj timer) {
        timer.updateTimeLeft(false);
        switch (timer.state) {
            case 7:
            case 5:
                timer.timeLeft = timer.setupLength;
                // Starting is resuming with the whole length left.
            case 2:
                timer.startTime = ClockUtils.getTimeNow() - (timer.setupLength - timer.timeLeft);
                timer.state = 1;
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        timer.startTime + timer.setupLength, timesUpIntent(timer.timerId));
                break;
            case 1:
                timer.state = 2;
                cancelTimer(timer.timerId);
                break;
            case 3:
                timer.state = 4;
                break;
            case 4:
                timer.timeLeft = timer.setupLength;
                timer.state = 5;
                break;
        }
        timer.writeToSharedPref(prefs);
    }

    public void cancelTimer(int timerId) {
        alarmManager.cancel(timesUpIntent(timerId));
    }

    private PendingIntent timesUpIntent(int timerId) {
        Intent intent = new Intent(context, TimesUpReceiver.class)
                .putExtra(TimesUpReceiver.TIMER_ID, timerId);
        return PendingIntent.getBroadcast(context, timerId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * The pause icon while running, the stop icon when time is up, the play icon otherwise.
     */
    public void setActionButtonIcon(TimerObj timer, ImageButton button, int playIcon,
            int pauseIcon, int stopIcon) {
        if (timer.state == 1) {
            button.setImageResource(pauseIcon);
        } else if (timer.state == 3) {
            button.setImageResource(stopIcon);
        } else {
            button.setImageResource(playIcon);
        }
    }
}
