/*
 * Reads the timer named by the intent's id from the default shared preferences and saves it back
 * as time's up. It then posts a notification that opens TimesUpActivity when tapped, and also
 * starts that activity at once.
 */
package com.minedor.clock.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.minedor.clock.R;

/**
 * Reached by a timer's scheduled time's-up: a timer still running becomes time's up (state 3),
 * gets a notification, and the time's-up screen opens.
 */
public class TimesUpReceiver extends BroadcastReceiver {
    static final String TIMER_ID = "timer_id";
    static final String CHANNEL_ID = "timers";

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 stands in for an absent extra; a null lookup or any state other than running (1) ends
        // the broadcast with no change, so a paused or stopped timer whose alarm still arrives is
        // left alone.
        TimerObj timer = TimerObj.getTimerFromSharedPrefs(prefs,
                intent.getIntExtra(TIMER_ID, -1));
        if (timer == null || timer.state != 1) {
            return;
        }
        // The new state is saved before the notification and the activity start, so anything that
        // reads the saved timers from then on sees state 3.
        timer.state = 3;
        timer.writeToSharedPref(prefs);

        // A receiver's context is not an activity, so starting one from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        Intent screen = new Intent(context, TimesUpActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not fail, so this can run on every
        // broadcast.
        notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.timers_channel), NotificationManager.IMPORTANCE_HIGH));
        // The timer id is both the notification id and the PendingIntent request code, so each
        // timer has one notification and its own pending intent, and it can be cancelled by that
        // id.
        notificationManager.notify(timer.timerId, new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stop_white_36dp)
                .setContentTitle(timer.label)
                .setContentText(context.getString(R.string.times_up))
                .setContentIntent(PendingIntent.getActivity(context, timer.timerId, screen,
                        PendingIntent.FLAG_IMMUTABLE))
                .build());
        context.startActivity(screen);
    }
}
