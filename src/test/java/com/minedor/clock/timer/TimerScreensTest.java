/*
 * Drives TimerFullScreen and TimesUpActivity at a fixed screen size, using the fixtures and clock
 * helpers from TimerGridTest. The full screen is reached as the app reaches it: the grid opens,
 * its first row's fullscreen button is clicked, and the recorded intent builds the activity. The
 * tests compare button clicks with the timer's state numbers and with the copy saved in shared
 * preferences. They also cover the blinking time text, and how the times-up list is filtered,
 * ordered and closed once empty.
 */
package com.minedor.clock.timer;

import static com.minedor.clock.timer.TimerGridTest.idle;
import static com.minedor.clock.timer.TimerGridTest.prefs;
import static com.minedor.clock.timer.TimerGridTest.saveTimer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.minedor.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The full-screen timer and the time's-up screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1000dp")
public class TimerScreensTest {

    /** Opens the full screen from the grid's first row, as the app does. */
    static TimerFullScreen openFullScreen() {
        // A fresh TimerGridTest supplies the grid activity and its open and click helpers.
        TimerGridTest grid = new TimerGridTest();
        grid.open();
        grid.click(0, R.id.fullscreen);
        // Robolectric only records the started intent, so it is taken from the shadow application
        // and used to build the screen here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The grid's activity is paused before the full screen is created, as when one activity
        // takes over from another.
        grid.controller.pause();
        return Robolectric.buildActivity(TimerFullScreen.class, intent).setup().get();
    }

    @Test
    public void fullScreenRestartsInPlaceClosesUntouchedAndStopsWhenTimeIsUp() {
        TimerObj saved = saveTimer("Tea", 5, 60000L, 60000L);
        TimerFullScreen screen = openFullScreen();
        assertEquals(saved.timerId, screen.timer.timerId);
        assertEquals("Tea", ((TextView) screen.findViewById(R.id.label)).getText().toString());

        // The first click moves the saved state 5 to 1. After 1 s about 59000 ms remain.
        screen.actionButton.performClick();
        idle(1000);
        assertEquals(1, screen.timer.state);
        assertEquals(59000L, screen.timer.timeLeft, 100L);
        // A second click moves the timer to state 2 without closing the screen.
        screen.actionButton.performClick();
        assertEquals(2, screen.timer.state);
        assertFalse(screen.isFinishing());
        View time = screen.findViewById(R.id.timer_time_text);
        // Reading the visibility at 250 ms and again 500 ms later shows the time text toggling
        // while in state 2.
        idle(250);
        int blink = time.getVisibility();
        idle(500);
        assertNotEquals(blink, time.getVisibility());

        // Closing saves the timer as it is, so shared preferences still hold state 2.
        screen.closeButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, TimerObj.getTimerFromSharedPrefs(prefs(), saved.timerId).state);

        // handleAction moves state 2 back to 1, so the reopened screen counts down and reaches
        // state 3 after 60 s, leaving only the stop button visible.
        screen.timerManager.handleAction(screen.timer);
        screen = openFullScreen();
        idle(60000);
        assertEquals(3, screen.timer.state);
        assertEquals(View.VISIBLE, screen.stopButton.getVisibility());
        assertEquals(View.GONE, screen.actionButton.getVisibility());
        assertEquals(View.GONE, screen.closeButton.getVisibility());
        // Stop saves state 4 and finishes the screen.
        screen.stopButton.performClick();
        assertEquals(4, TimerObj.getTimerFromSharedPrefs(prefs(), saved.timerId).state);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void timesUpScreenListsOnlyTimesUpTimersByTimeLeftAndClosesWhenNoneIsLeft() {
        // The two state-3 timers are saved in the opposite order to their time left. The state-1
        // timer must be left out of the list.
        TimerObj later = saveTimer("Later", 3, 60000L, -1000L);
        TimerObj first = saveTimer("First", 3, 60000L, -5000L);
        saveTimer("Running", 1, 60000L, 30000L);
        TimesUpActivity screen = Robolectric.buildActivity(TimesUpActivity.class).setup().get();
        TimerFragment fragment = (TimerFragment) screen.getFragmentManager()
                .findFragmentById(android.R.id.content);
        // A short idle lets posted work run before the adapter is inspected.
        idle(20);
        assertEquals(2, fragment.adapter.getCount());
        // -5000 sorts ahead of -1000, so the list runs from the smallest time left upward.
        assertEquals(first.timerId, fragment.adapter.getTimerObj(0).timerId);
        assertEquals(later.timerId, fragment.adapter.getTimerObj(1).timerId);
        assertEquals(R.drawable.ic_stop_white_36dp,
                shadowOf(fragment.mainActionButton.getDrawable()).getCreatedFromResId());

        // Each click stops the first listed timer, saving state 4 and removing it from the list.
        // The activity finishes only once the last one is gone.
        fragment.mainActionButton.performClick();
        assertEquals(4, TimerObj.getTimerFromSharedPrefs(prefs(), first.timerId).state);
        assertEquals(1, fragment.adapter.getCount());
        assertFalse(screen.isFinishing());
        fragment.mainActionButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
