/*
 * Limits horizontal page swiping to touches that start within 200 pixels of either screen edge,
 * except on tablets, where a touch anywhere can page. onInterceptTouchEvent decides for each event
 * and stores the result in pagingEnabled, which onTouchEvent then reads, so the gate depends on
 * interception running first. selectTab and every intercepted edge-zone touch send analytics
 * events through the application's tracker.
 */
package com.minedor.clock.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.minedor.clock.AnalyticsApplication;
import com.minedor.clock.util.AppLogger;
import com.minedor.clock.util.ClockUtils;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;
    /**
     * Replaced in the constructor by the measured screen width, which sets where the right-hand
     * edge zone begins.
     */
    private int screenWidth = 1536;
    private Context context;
    private Tracker tracker;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.screenWidth = ClockUtils.getScreenWidth(context);
        // Get the Tracker
        AnalyticsApplication application = (AnalyticsApplication) ((Activity)context).getApplication();
        tracker = application.getTracker();
    }

    public void selectTab(int id, String action, String label){
        setCurrentItem(id);
        tracker.send(new HitBuilders.EventBuilder().setCategory("Tab Action").setAction(action)
                .setLabel(label).build());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // If reading the coordinate fails, x stays 0, which lies inside the left edge zone and so
        // allows paging.
        float x = 0;
        try {
            x = e.getX();
        }catch (Exception error){
            AppLogger.error(error.getMessage());
        }
        // Example with screenWidth 1080 on a phone: x 100 or x 950 passes to the ViewPager, while
        // x 500 blocks the swipe and also makes onTouchEvent refuse the events that follow.
        if(ClockUtils.isTablet(context) || x<200 || x>screenWidth-200){
            pagingEnabled = true;
            tracker.send(new HitBuilders.EventBuilder().setCategory("Tab Action").setAction("Swipe")
                    .build());
            return super.onInterceptTouchEvent(e);
        } else {
            pagingEnabled = false;
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(pagingEnabled){
            return super.onTouchEvent(e);
        } else {
            return false;
        }
    }

    public void setPagingEnabled(boolean enabled){
        pagingEnabled = enabled;
    }
}
