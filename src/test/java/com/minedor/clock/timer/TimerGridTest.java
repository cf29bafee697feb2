/*
 * Exercises the timer grid end to end on a 480 by 1000 dp screen. Timers are saved to the default
 * shared preferences before open() builds MainActivity, switches to the timer tab and finds the
 * fragment tagged page1; rows are then read and clicked through the grid. Helpers reach the alarm
 * and notification shadows and advance the main looper, because the grid's layout and countdown
 * run from posted work. States are compared as numbers: 1 after start, 2 after pause, 3 once time
 * is up, 4 after stop and 7 for a new timer with no length set.
 */
package com.minedor.clock.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.minedor.clock.MainActivity;
import com.minedor.clock.R;
import com.minedor.clock.widget.numberpicker.TimerPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The timer tab, through MainActivity as the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp")
public class TimerGridTest {
    ActivityController<MainActivity> controller;
    TimerFragment fragment;
    GridView grid;

    /**
     * Runs the main looper forward by the given time, including delayed work; elapsedRealtime
     * advances with it, so timer countdowns move as well.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * startTime is set back by the time already spent. A timer with length 60000 and timeLeft
     * 30000 therefore appears to have started 30000 ms ago.
     */
    static TimerObj saveTimer(String label, int state, long length, long timeLeft) {
        TimerObj timer = new TimerObj(length);
        timer.label = label;
        timer.state = state;
        timer.timeLeft = timeLeft;
        timer.startTime = SystemClock.elapsedRealtime() - (length - timeLeft);
        timer.writeToSharedPref(prefs());
        return timer;
    }

    void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab click and 100 ms of looper time let the pager attach page 1 before the fragment
        // is looked up by its tag.
        controller.get().findViewById(R.id.tab_timer).performClick();
        idle(100);
        fragment = (TimerFragment) controller.get().getFragmentManager().findFragmentByTag("page1");
        grid = (GridView) fragment.getView().findViewById(R.id.timers_grid);
    }

    TimerObj timer(int position) {
        return fragment.adapter.getTimerObj(position);
    }

    View row(int position) {
        // Each lookup first runs 20 ms of looper work, so the grid has laid out its rows after the
        // last change.
        idle(20);
        return grid.getChildAt(position);
    }

    void click(int position, int id) {
        row(position).findViewById(id).performClick();
    }

    /** Types a value into one of the row's pickers (0 hours, 1 minutes, 2 seconds), as a user. */
    void pick(int position, int field, int value) {
        // The TimerPicker's children are its hours, minutes and seconds pickers in that order, so
        // field indexes them directly.
        NumberPicker picker = (NumberPicker) ((TimerPicker) row(position)
                .findViewById(R.id.timerPicker)).getChildAt(field);
        EditText input = null;
        // The NumberPicker's text field is found among its children. Typing into it and pressing
        // Done commits the value as a user would, which fires the value-change listener; setValue
        // would not fire it.
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                input = (EditText) picker.getChildAt(i);
            }
        }
        input.requestFocus();
        input.setText(String.valueOf(value));
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    int icon(int position) {
        // Reads the drawable resource the action button's image was created from, so play and
        // pause icons are compared by resource id.
        return shadowOf(((ImageButton) row(position).findViewById(R.id.action)).getDrawable())
                .getCreatedFromResId();
    }

    @Test
    public void savedTimersLoadNumberedInOrderAndOtherwiseOneNewTimer() {
        saveTimer("Tea", 2, 60000L, 30000L);
        saveTimer("Eggs", 5, 300000L, 300000L);
        open();
        // Both saved timers load. Serials start at 1 and follow the saved order, and the saved
        // timeLeft of 30000 is kept.
        assertEquals(2, grid.getCount());
        assertEquals("1", ((TextView) row(0).findViewById(R.id.serial)).getText().toString());
        assertEquals("Tea", ((TextView) row(0).findViewById(R.id.label)).getText().toString());
        assertEquals("2", ((TextView) row(1).findViewById(R.id.serial)).getText().toString());
        assertEquals(30000L, timer(0).timeLeft);

        // Clearing the preferences while the activity is paused and then resuming leaves nothing
        // saved. The grid then shows one new timer in state 7, with its picker visible and its
        // time text hidden.
        controller.pause();
        prefs().edit().clear().commit();
        controller.resume();
        idle(20);
        assertEquals(1, grid.getCount());
        assertEquals(7, timer(0).state);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.timerPicker).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.timer_time_text).getVisibility());
    }

    @Test
    public void addButtonAddsANumberedTimerInEdit() {
        open();
        // The added timer takes the next serial, 2, state 7 and the label Timer.
        fragment.getView().findViewById(R.id.add_timer).performClick();
        assertEquals(2, grid.getCount());
        assertEquals(7, timer(1).state);
        assertEquals("2", ((TextView) row(1).findViewById(R.id.serial)).getText().toString());
        assertEquals("Timer", timer(1).label);
    }

    @Test
    public void pickerSetsTheNewTimersLength() {
        open();
        // 1 minute and 30 seconds give 90000 ms, applied to both setupLength and timeLeft.
        pick(0, 1, 1);
        pick(0, 2, 30);
        assertEquals(90000L, timer(0).setupLength);
        assertEquals(90000L, timer(0).timeLeft);
    }

    @Test
    public void actionButtonStartsPausesAndResumesWithItsIcon() {
        open();
        // After a 1 minute timer starts, the icon switches to pause; 10 s of looper time later,
        // 60000 - 10000 = 50000 ms remain, within 100 ms.
        assertEquals(R.drawable.ic_play_arrow_green, icon(0));
        pick(0, 1, 1);
        click(0, R.id.action);
        assertEquals(1, timer(0).state);
        assertEquals(R.drawable.ic_pause_green, icon(0));
        idle(10000);
        assertEquals(50000L, timer(0).timeLeft, 100L);

        // Pausing shows play again and leaves no alarm scheduled. After another 10 s, the time
        // left recomputed with updateTimeLeft(false) is still 50000.
        click(0, R.id.action);
        assertEquals(2, timer(0).state);
        assertEquals(R.drawable.ic_play_arrow_green, icon(0));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        idle(10000);
        assertEquals(50000L, timer(0).updateTimeLeft(false), 100L);

        // Resuming schedules again: 5 s later 45000 ms remain, and the next alarm is due 45000 ms
        // after the current elapsed time, within 100 ms.
        click(0, R.id.action);
        assertEquals(1, timer(0).state);
        idle(5000);
        assertEquals(45000L, timer(0).timeLeft, 100L);
        assertEquals(SystemClock.elapsedRealtime() + 45000L,
                alarms().peekNextScheduledAlarm().triggerAtTime, 100L);
    }

    @Test
    public void tappingTheLabelStartsAndPauses() {
        open();
        // A label tap on a timer with no length leaves it in state 7; once the timer has 10
        // seconds, label taps start it and then pause it.
        click(0, R.id.label);
        assertEquals(7, timer(0).state);
        pick(0, 2, 10);
        click(0, R.id.label);
        assertEquals(1, timer(0).state);
        click(0, R.id.label);
        assertEquals(2, timer(0).state);
    }

    @Test
    public void resetOnTheSecondRowResetsThatRowOnly() {
        open();
        // Two timers of 1 and 2 minutes are both started. The delete button on the second resets
        // only that row to state 7, length 0, a zero picker and the play icon; the first keeps
        // running and keeps the one alarm left.
        fragment.getView().findViewById(R.id.add_timer).performClick();
        pick(0, 1, 1);
        pick(1, 1, 2);
        click(0, R.id.action);
        click(1, R.id.action);
        click(1, R.id.delete);
        assertEquals(7, timer(1).state);
        assertEquals(0L, timer(1).setupLength);
        assertTrue(((TimerPicker) row(1).findViewById(R.id.timerPicker)).isZero());
        assertEquals(R.drawable.ic_play_arrow_green, icon(1));
        assertEquals(1, timer(0).state);
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void swipedTimerIsRemovedUnsavedUnscheduledAndTheRestRenumbered() {
        // Three saved timers; the middle one is started so that it has an alarm to cancel when it
        // is swiped away.
        saveTimer("A", 5, 60000L, 60000L);
        saveTimer("B", 5, 60000L, 60000L);
        saveTimer("C", 5, 60000L, 60000L);
        open();
        click(1, R.id.action);
        TimerObj swiped = timer(1);
        View row = row(1);
        int[] origin = new int[2];
        grid.getLocationOnScreen(origin);
        // Touch events take screen coordinates: the grid's on-screen origin plus the row's offset,
        // 10 px in from the row's left edge and halfway down it.
        float x = origin[0] + row.getLeft() + 10;
        float y = origin[1] + row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 50 px each, 100 ms apart, then a lift 250 px right of the start; one
        // second of looper time lets the dismissal finish.
        for (int i = 1; i <= 5; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE,
                    x + 50 * i, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP,
                x + 250, y, 0));
        idle(1000);

        // The swiped row is gone and C moves up and is renumbered 2; the swiped timer is no longer
        // saved and its alarm has been cancelled.
        assertEquals(2, grid.getCount());
        assertEquals("A", timer(0).label);
        assertEquals("C", timer(1).label);
        assertEquals("2", timer(1).serial);
        assertNull(TimerObj.getTimerFromSharedPrefs(prefs(), swiped.timerId));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** Starts a 5 s timer in the grid and lets its scheduled alarm reach the receiver. */
    TimerObj runOut() {
        // A 5 s timer is started and the looper runs through its full length. The shadow only
        // records alarms, so the test fires the scheduled alarm itself to reach the receiver.
        pick(0, 2, 5);
        click(0, R.id.action);
        idle(5000);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        alarms().fireAlarm(alarm);
        idle(20);
        return timer(0);
    }

    @Test
    public void timesUpReachesTheReceiverWhichNotifiesAndOpensTheTimesUpScreen() {
        open();
        TimerObj timer = runOut();
        // The receiver is checked through its effects: state 3 saved, a notification under the
        // timer id, and a started intent for TimesUpActivity.
        assertEquals(3, TimerObj.getTimerFromSharedPrefs(prefs(), timer.timerId).state);
        assertNotNull(shadowOf(notifications()).getNotification(timer.timerId));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TimesUpActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void stopButtonStopsATimesUpTimerAndRemovesItsNotification() {
        open();
        TimerObj timer = runOut();
        // A time's-up row shows the stop button in place of the action button. Stop sets state 4,
        // removes the notification with the timer's id and hides the stop button.
        assertEquals(3, timer.state);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.stop).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.action).getVisibility());
        click(0, R.id.stop);
        assertEquals(4, timer.state);
        assertNull(shadowOf(notifications()).getNotification(timer.timerId));
        assertEquals(View.GONE, row(0).findViewById(R.id.stop).getVisibility());
    }

    @Test
    public void actionAndFullScreenButtonsIgnoreANewTimerWithNoLength() {
        open();
        // With length 0, neither button does anything: the state stays 7, no alarm is scheduled
        // and no activity is started.
        click(0, R.id.action);
        click(0, R.id.fullscreen);
        assertEquals(7, timer(0).state);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void adapterLookupsPastTheEndAndUnknownIdsChangeNothing() {
        open();
        // The grid holds one timer, so position 1 is past the end and gives a null timer and id 0;
        // removing a timer the adapter never held leaves the count at 1.
        assertNull(fragment.adapter.getTimerObj(1));
        assertEquals(0L, fragment.adapter.getItemId(1));
        fragment.adapter.removeTimerById(new TimerObj(1000L));
        assertEquals(1, fragment.adapter.getCount());
    }
}
