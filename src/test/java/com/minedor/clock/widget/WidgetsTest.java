/*
 * Exercises the clock's custom widgets inside a bare Activity. It checks that TextTime redraws
 * when the system 12/24-hour setting changes, and that ActionableToastBar runs its callback and
 * then hides. It covers how TimerView formats digits for positive, negative and very large times,
 * and how TimerListItem shows and hides its times-up view. It also checks how
 * SwipeDismissTouchListener chooses between dismissing and springing back for synthetic touch
 * sequences. Time moves through the main looper's idleFor, so delayed posts and animations finish
 * before the assertions. The swipe test's drags share one list, listener and recorder, so each
 * drag builds on the state the previous one left.
 */
package com.minedor.clock.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minedor.clock.R;
import com.minedor.clock.timer.TimerListItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs the main-looper tasks due within the span, which also advances Robolectric's clock for
     * animations and delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void textTimeFollowsThe12Or24HourSetting() {
        // The setting is written before TextTime is created, so the widget starts in 12-hour form.
        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "12");
        TextTime time = new TextTime(activity);
        activity.setContentView(time);
        time.setTime(13, 5);
        assertEquals("1:05 PM", time.getText().toString());

        Settings.System.putString(activity.getContentResolver(), Settings.System.TIME_12_24, "24");
        // Notifying the settings URI triggers the widget's reaction to the change, and the idle
        // lets that delivery run.
        activity.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle(10);
        assertEquals("13:05", time.getText().toString());
    }

    /**
     * Counts callback invocations so the test can check that the action ran exactly once.
     */
    static class Callback implements ToastCallback {
        int actions;

        @Override
        public void onAction() {
            actions++;
        }
    }

    @Test
    public void toastBarActionRunsItsCallbackAndHidesTheBar() {
        ActionableToastBar bar = new ActionableToastBar(activity, null);
        activity.setContentView(bar);
        assertEquals(View.GONE, bar.getVisibility());
        Callback callback = new Callback();
        bar.show(callback, "Timer deleted", "Undo");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Timer deleted", ((TextView) bar.getChildAt(0)).getText().toString());

        // Child 0 holds the message and child 1 the action. The bar hides only after the looper
        // runs, which is why there is a 1 s idle before the check.
        bar.getChildAt(1).performClick();
        assertEquals(1, callback.actions);
        idle(1000);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * Collects the four digit fields in display order. The hundredths field is null when the
     * second updateTime argument is false.
     */
    private static String[] texts(TimerView view) {
        return new String[] {view.hoursText, view.minutesText, view.secondsText,
                view.hundredthsText};
    }

    @Test
    public void timerViewDigitsRoundUpShowOvertimeAndWrapPast999Hours() {
        TimerView view = new TimerView(activity, null);
        // 3599300 ms is 59 min 59.3 s. It rounds up to 01:00:00, and with false as the second
        // argument no hundredths are shown.
        view.updateTime(3599300L, false, true);
        assertArrayEquals(new String[] {"01:", "00:", "00", null}, texts(view));
        // -61230 ms is 1 min 1.23 s of overtime, shown as -00:01:01.23, with the minus sign
        // carried by the hours field.
        view.updateTime(-61230L, true, true);
        assertArrayEquals(new String[] {"-00:", "01:", "01", "23"}, texts(view));
        // At -500 ms the hours field carries no minus sign.
        view.updateTime(-500L, true, true);
        assertEquals("00:", view.hoursText);
        // 1000 hours plus 5 s wraps the hours to 00, leaving 00:00:05.00.
        view.updateTime(1000L * 3600000L + 5000L, true, false);
        assertArrayEquals(new String[] {"00:", "00:", "05", "00"}, texts(view));

        // After this view is drawn at 400×200, needsRefit must be false.
        TimerView built = new TimerView(activity);
        built.setRunning(true);
        built.updateTime(5000L, true, true);
        built.layout(0, 0, 400, 200);
        built.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(false, built.needsRefit);
    }

    @Test
    public void timesUpLookShowsTheTimesUpViewInTheTimesUpColour() {
        // The item is inflated from the real layout so that it has its times-up and time-text
        // children.
        TimerListItem item = (TimerListItem) activity.getLayoutInflater()
                .inflate(R.layout.timer_list_item, null);
        activity.setContentView(item);
        idle(10);
        TextView timesUpView = (TextView) item.findViewById(R.id.timer_times_up);
        item.setTimesUpTextColor(Color.RED);
        // A negative time left passed to set does not reveal the times-up view. timesUp() does, in
        // the colour set just before.
        item.set(60000L, -1000L, true);
        assertEquals(View.GONE, timesUpView.getVisibility());
        item.timesUp();
        item.findViewById(R.id.timer_time_text).draw(new Canvas(
                Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, timesUpView.getVisibility());
        assertEquals(Color.RED, timesUpView.getCurrentTextColor());
        // done() hides the times-up view again.
        item.done();
        assertEquals(View.GONE, timesUpView.getVisibility());
    }

    /**
     * Records every dismissed position in order, and allows any row to be dismissed.
     */
    static class Dismissals implements DismissCallbacks {
        final List<Integer> positions = new ArrayList<Integer>();

        @Override
        public void onDismiss(AbsListView listView, int[] dismissed) {
            for (int position : dismissed) {
                positions.add(position);
            }
        }

        @Override
        public boolean canDismiss(int position) {
            return true;
        }
    }

    /**
     * swipeList, drag and the test share these fields, so every drag in a test goes through the
     * same listener and recorder.
     */
    private ListView list;
    private SwipeDismissTouchListener swipe;
    private final Dismissals dismissals = new Dismissals();

    private void swipeList() {
        list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c"}));
        activity.setContentView(list);
        // The idle lets the ListView lay out its rows so that row 1 exists when drag looks it up.
        idle(10);
        // drag calls the listener directly instead of attaching it to the list.
        swipe = new SwipeDismissTouchListener(list, dismissals);
    }

    /** Drags row 1 by dx, dy pixels in ten steps over the given time, then lets go. */
    private void drag(float dx, float dy, long millis) {
        View row = list.getChildAt(1);
        int[] origin = new int[2];
        list.getLocationOnScreen(origin);
        // Touch points are in screen coordinates: 20 px inside the list's left edge, at the
        // vertical middle of row 1.
        float x = origin[0] + 20;
        float y = origin[1] + row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        swipe.onTouch(list, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten evenly spaced moves. For example, dx 30 over 3000 ms gives 3 px every 300 ms, a slow
        // short drag.
        for (int i = 1; i <= 10; i++) {
            swipe.onTouch(list, MotionEvent.obtain(t, t + millis * i / 10,
                    MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        swipe.onTouch(list, MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP,
                x + dx, y + dy, 0));
        // The 1 s idle lets the dismiss or spring-back animation finish before the next drag
        // starts.
        idle(1000);
    }

    @Test
    public void flingOrLongDragDismissesShortOrDiagonalDragSpringsBackAndScrollingBlocks() {
        swipeList();
        // 30 px over 3 s is neither far nor fast, so nothing is dismissed and the row returns to
        // zero translation.
        drag(30f, 0f, 3000L);
        assertTrue(dismissals.positions.isEmpty());
        assertEquals(0f, list.getChildAt(1).getTranslationX(), 0f);

        // A drag of 60% of the width that moves as far down as across is not dismissed. The same
        // distance held horizontal dismisses row 1.
        drag(list.getWidth() * 0.6f, list.getWidth() * 0.6f, 10000L);
        assertTrue(dismissals.positions.isEmpty());
        drag(list.getWidth() * 0.6f, 0f, 10000L);
        assertEquals(List.of(1), dismissals.positions);

        // Only 60 px, but in 30 ms: speed alone dismisses, even when dragging leftward.
        drag(-60f, 0f, 30L);
        assertEquals(List.of(1, 1), dismissals.positions);

        // Once the list reports touch scrolling, the same long horizontal drag that dismissed
        // before no longer does.
        swipe.makeScrollListener().onScrollStateChanged(list,
                AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        drag(list.getWidth() * 0.6f, 0f, 10000L);
        assertEquals(2, dismissals.positions.size());
    }
}
