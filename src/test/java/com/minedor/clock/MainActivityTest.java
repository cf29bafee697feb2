/*
 * Drives MainActivity under Robolectric. The tab buttons and a swipe across the pager move it
 * between page 0 and page 1, and each move must show up as an analytics hit in the captured log.
 * Those hits arrive asynchronously, so the hit helper polls the log instead of reading it once.
 */
package com.minedor.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.minedor.clock.widget.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The analytics library hands hits on from its own thread; with its log tag loggable, each
     * hit shows in the log as "Hit delivery requested: " and its fields.
     */
    private static String hit(int index) throws InterruptedException {
        // Polls up to 200 times, 50 ms apart (about 10 seconds). Each pass rebuilds the list so
        // that index counts hits in log order; after the last pass an AssertionError names the
        // missing index.
        for (int wait = 0; wait < 200; wait++) {
            List<String> hits = new ArrayList<String>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
                if (item.msg.startsWith("Hit delivery requested: ")) {
                    hits.add(item.msg);
                }
            }
            if (hits.size() > index) {
                return hits.get(index);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no hit " + index);
    }

    @Test
    public void tabButtonsAndEdgeSwipeSwitchPagesAndSendTabEvents() throws InterruptedException {
        // The tag must be loggable before anything is sent, or the hits never reach the captured
        // log.
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.tab_timer).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Hit 0 is the timer tab click; the swipe's hit is read at index 2, after the two tab
        // clicks.
        String click = hit(0);
        assertTrue(click, click.contains(" ea=Click, ec=Tab Action, el=Timer,"));
        activity.findViewById(R.id.tab_alarm).performClick();
        assertEquals(0, pager.getCurrentItem());

        // A swipe from the right edge to the left one turns to the timer page.
        int width = pager.getWidth();
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px inside the right edge and moves in five equal steps of (width -
        // 20) / 5 to 10 px from the left edge; a width of 480 gives steps of 92 px.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    width - 10 - (width - 20) * i / 5f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
        // Runs the pending main-looper work so the pager settles on its new page before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        String swipe = hit(2);
        assertTrue(swipe, swipe.contains(" ea=Swipe, ec=Tab Action, sr="));
    }
}
