package com.minedor.clock.timer;

import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.minedor.clock.util.ClockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One timer. States: 1 running, 2 paused, 3 time's up, 4 done, 5 back at its full length,
 * 7 new or being edited. Timers are saved in SharedPreferences, one set of keys each, with
 * the list's order under PREF_ORDER.
 */
public class TimerObj implements Parcelable {
    public static final Parcelable.Creator<TimerObj> CREATOR = new TimerObjCreator();

    private static final String PREF_ORDER = "timers_order";
    private static final String PREF_STATE = "timer_state_";
    private static final String PREF_START = "timer_start_";
    private static final String PREF_LEFT = "timer_left_";
    private static final String PREF_SETUP = "timer_setup_";
    private static final String PREF_LABEL = "timer_label_";

    /** The highest timerId made or read so far; a new timer takes the next one. */
    private static int lastTimerId;

    public int timerId;
    public int state;
    /** When it was started (ClockUtils.getTimeNow()), moved on by the time spent paused. */
    public long startTime;
    public long timeLeft;
    public long setupLength;
    public String label;
    public String serial;
    /** The view that shows this timer; not saved. */
    public TimerListItem view;

    public TimerObj(long length) {
        synchronized (TimerObj.class) {
            timerId = ++lastTimerId;
        }
        setLength(length);
    }

    TimerObj(Parcel parcel) {
        this(parcel.readInt(), parcel.readInt(), parcel.readLong(), parcel.readLong(),
                parcel.readLong(), parcel.readString());
    }

    private TimerObj(int timerId, int state, long startTime, long timeLeft, long setupLength,
            String label) {
        this.timerId = timerId;
        this.state = state;
        this.startTime = startTime;
        this.timeLeft = timeLeft;
        this.setupLength = setupLength;
        this.label = label;
        synchronized (TimerObj.class) {
            lastTimerId = Math.max(lastTimerId, timerId);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timerId);
        dest.writeInt(state);
        dest.writeLong(startTime);
        dest.writeLong(timeLeft);
        dest.writeLong(setupLength);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Recomputes the time left of a running or time's-up timer, or of any timer when forced. It
     * goes below zero once the time is up.
     */
    public long updateTimeLeft(boolean forceUpdate) {
        if (state == 1 || state == 3 || forceUpdate) {
            timeLeft = setupLength - (ClockUtils.getTimeNow() - startTime);
        }
        return timeLeft;
    }

    public void setLength(long length) {
        setupLength = length;
        timeLeft = length;
    }

    /**
     * Saves this timer, adding it at the end of the saved order if it is not there yet.
     */
    void writeToSharedPref(SharedPreferences prefs) {
        String id = String.valueOf(timerId);
        ArrayList<String> order = readOrder(prefs);
        SharedPreferences.Editor editor = prefs.edit()
                .putInt(PREF_STATE + id, state)
                .putLong(PREF_START + id, startTime)
                .putLong(PREF_LEFT + id, timeLeft)
                .putLong(PREF_SETUP + id, setupLength)
                .putString(PREF_LABEL + id, label);
        if (!order.contains(id)) {
            order.add(id);
            editor.putString(PREF_ORDER, TextUtils.join(",", order));
        }
        editor.apply();
    }

    public void deleteFromSharedPref(SharedPreferences prefs) {
        String id = String.valueOf(timerId);
        ArrayList<String> order = readOrder(prefs);
        order.remove(id);
        prefs.edit()
                .remove(PREF_STATE + id)
                .remove(PREF_START + id)
                .remove(PREF_LEFT + id)
                .remove(PREF_SETUP + id)
                .remove(PREF_LABEL + id)
                .putString(PREF_ORDER, TextUtils.join(",", order))
                .apply();
    }

    private static ArrayList<String> readOrder(SharedPreferences prefs) {
        ArrayList<String> order = new ArrayList<String>();
        for (String id : prefs.getString(PREF_ORDER, "").split(",")) {
            if (id.length() > 0) {
                order.add(id);
            }
        }
        return order;
    }

    /**
     * The saved timer with that id, or null when none is saved.
     */
    static TimerObj getTimerFromSharedPrefs(SharedPreferences prefs, int timerId) {
        String id = String.valueOf(timerId);
        if (!prefs.contains(PREF_STATE + id)) {
            return null;
        }
        return new TimerObj(timerId, prefs.getInt(PREF_STATE + id, 0),
                prefs.getLong(PREF_START + id, 0L), prefs.getLong(PREF_LEFT + id, 0L),
                prefs.getLong(PREF_SETUP + id, 0L), prefs.getString(PREF_LABEL + id, ""));
    }

    /**
     * Saves every timer of the list, and the list's order.
     */
    public static void putTimersInSharedPrefs(SharedPreferences prefs, List timers) {
        ArrayList<String> order = new ArrayList<String>();
        for (Object timer : timers) {
            ((TimerObj) timer).writeToSharedPref(prefs);
            order.add(String.valueOf(((TimerObj) timer).timerId));
        }
        prefs.edit().putString(PREF_ORDER, TextUtils.join(",", order)).apply();
    }

    /**
     * Replaces the list's contents with the saved timers, in their saved order.
     */
    public static void getTimersFromSharedPrefs(SharedPreferences prefs, List timers) {
        getTimersFromSharedPrefsWithState(prefs, timers, 0);
    }

    /**
     * The same, keeping only the timers in the given state; state 0 keeps all.
     */
    public static void getTimersFromSharedPrefsWithState(SharedPreferences prefs, List timers,
            int state) {
        timers.clear();
        for (String id : readOrder(prefs)) {
            TimerObj timer = getTimerFromSharedPrefs(prefs, Integer.parseInt(id));
            if (timer != null && (state == 0 || timer.state == state)) {
                timers.add(timer);
            }
        }
    }
}
