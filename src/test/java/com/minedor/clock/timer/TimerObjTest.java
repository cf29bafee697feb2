/*
 * Checks how timers persist and change state: two timers are saved to shared preferences, restored
 * after simulated time has passed, filtered by state, deleted and round-tripped through a Parcel.
 * It also checks that new ids continue past a saved id, and steps TimerManager.handleAction
 * through its state numbers while watching the scheduled alarm. The preferences, the alarm shadow,
 * clock idling and saved fixtures all come from TimerGridTest helpers, so every test here depends
 * on that shared setup.
 */
package com.minedor.clock.timer;

import static com.minedor.clock.timer.TimerGridTest.alarms;
import static com.minedor.clock.timer.TimerGridTest.idle;
import static com.minedor.clock.timer.TimerGridTest.prefs;
import static com.minedor.clock.timer.TimerGridTest.saveTimer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimerObjTest {

    @Test
    public void timersAreSavedAndRestoredWithOrderStatesAndTimeLeft() {
        TimerManager manager = new TimerManager(RuntimeEnvironment.getApplication());
        TimerObj paused = new TimerObj(60000L);
        paused.state = 2;
        paused.timeLeft = 20000L;
        paused.label = "Paused";
        TimerObj running = new TimerObj(90000L);
        running.state = 5;
        // handleAction moves the state-5 timer to state 1 and starts its countdown, which the
        // restore later reports as state 1.
        manager.handleAction(running);
        TimerObj.putTimersInSharedPrefs(prefs(), new ArrayList<TimerObj>(
                Arrays.asList(running, paused)));

        // Advancing the clock 10 s shows the difference: the first timer counts down from 90000 to
        // about 80000, while the second keeps its 20000.
        idle(10000);
        ArrayList<TimerObj> restored = new ArrayList<TimerObj>();
        // The list already holds paused before loading, yet it ends with two entries, so loading
        // does not simply append to what is there.
        restored.add(paused);
        TimerObj.getTimersFromSharedPrefs(prefs(), restored);
        assertEquals(2, restored.size());
        assertEquals(running.timerId, restored.get(0).timerId);
        assertEquals(1, restored.get(0).state);
        // A 100 ms margin allows for the clock moving between the idle and this read.
        assertEquals(80000L, restored.get(0).updateTimeLeft(false), 100L);
        assertEquals("Paused", restored.get(1).label);
        assertEquals(20000L, restored.get(1).updateTimeLeft(false));

        // Filtering by state 2 keeps only paused. Deleting it leaves a single timer for the next
        // plain reload.
        TimerObj.getTimersFromSharedPrefsWithState(prefs(), restored, 2);
        assertEquals(1, restored.size());
        restored.get(0).deleteFromSharedPref(prefs());
        TimerObj.getTimersFromSharedPrefs(prefs(), restored);
        assertEquals(1, restored.size());

        Parcel parcel = Parcel.obtain();
        running.writeToParcel(parcel, 0);
        // Rewinding the parcel makes createFromParcel read from the start of what writeToParcel
        // just wrote.
        parcel.setDataPosition(0);
        TimerObj copy = TimerObj.CREATOR.createFromParcel(parcel);
        assertEquals(running.timerId, copy.timerId);
        assertEquals(running.state, copy.state);
        assertEquals(running.updateTimeLeft(false), copy.updateTimeLeft(false));
    }

    @Test
    public void newTimerIdsFollowTheSavedOnes() {
        TimerObj saved = new TimerObj(1000L);
        saved.timerId = 5000;
        saved.writeToSharedPref(prefs());
        // Loading after saving id 5000 is what makes later constructors pick larger ids, and each
        // new timer gets a larger id than the one before.
        TimerObj.getTimersFromSharedPrefs(prefs(), new ArrayList<TimerObj>());
        TimerObj next = new TimerObj(1000L);
        assertTrue(next.timerId > 5000);
        assertTrue(new TimerObj(1000L).timerId > next.timerId);
    }

    @Test
    public void handleActionStepsThroughTheStatesAndSchedulesOnlyWhileRunning() {
        TimerManager manager = new TimerManager(RuntimeEnvironment.getApplication());
        TimerObj timer = saveTimer("T", 7, 30000L, 30000L);
        // From state 7, handleAction moves to state 1 and schedules an alarm exactly the full
        // 30000 ms ahead.
        manager.handleAction(timer);
        assertEquals(1, timer.state);
        assertEquals(SystemClock.elapsedRealtime() + 30000L,
                alarms().peekNextScheduledAlarm().triggerAtTime);
        idle(10000);
        // After 10 s the next call moves to state 2, keeps the 20000 ms that remained and leaves
        // no alarm scheduled.
        manager.handleAction(timer);
        assertEquals(2, timer.state);
        assertEquals(20000L, timer.timeLeft);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        idle(10000);
        // Although another 10 s passed in state 2, resuming schedules the alarm from the stored
        // 20000.
        manager.handleAction(timer);
        assertEquals(1, timer.state);
        assertEquals(SystemClock.elapsedRealtime() + 20000L,
                alarms().peekNextScheduledAlarm().triggerAtTime);
        // Idling 25 s against a 20 s remainder puts the timer 5 s over. The state is forced to 3,
        // so the next call moves to 4 with -5000 left.
        idle(25000);
        timer.state = 3;
        manager.handleAction(timer);
        assertEquals(4, timer.state);
        assertEquals(-5000L, timer.timeLeft);
        // From state 4 the timer goes to 5 with its full 30000 restored, and that state is saved,
        // as the reload confirms.
        manager.handleAction(timer);
        assertEquals(5, timer.state);
        assertEquals(30000L, timer.timeLeft);
        assertEquals(5, TimerObj.getTimerFromSharedPrefs(prefs(), timer.timerId).state);
    }
}
