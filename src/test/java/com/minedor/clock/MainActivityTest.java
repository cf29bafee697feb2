package com.minedor.clock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.minedor.clock.widget.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabButtonsAndEdgeSwipeSwitchPagesAndLogTabEvents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.tab_timer).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("hit {action=Click, category=Tab Action, label=Timer}",
                ShadowLog.getLogsForTag("Analytics").get(0).msg);
        activity.findViewById(R.id.tab_alarm).performClick();
        assertEquals(0, pager.getCurrentItem());

        // A swipe from the right edge to the left one turns to the timer page.
        int width = pager.getWidth();
        float y = pager.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    width - 10 - (width - 20) * i / 5f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("hit {action=Swipe, category=Tab Action}",
                ShadowLog.getLogsForTag("Analytics").get(2).msg);
    }
}
