/*
 * Sets up the launcher screen: a pager holding the alarm and timer fragments, and two tab views
 * that each switch the pager to their page.
 */
package com.minedor.clock;

import android.app.Activity;
import android.os.Bundle;

import com.minedor.clock.alarmclock.AlarmFragment;
import com.minedor.clock.timer.TimerFragment;
import com.minedor.clock.widget.CustomViewPager;

/**
 * The launcher: two tabs, Alarm and Timer, on a pager.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CustomViewPager pager = (CustomViewPager) findViewById(R.id.pager);
        // Page order follows the fragment order here: the alarm fragment is page 0 and the timer
        // fragment is page 1, which matches the indexes given to the tab listeners below.
        pager.setAdapter(new TabPagerAdapter(getFragmentManager(), new AlarmFragment(),
                new TimerFragment()));
        findViewById(R.id.tab_alarm).setOnClickListener(
                new TabClickListener(pager, 0, getString(R.string.tab_alarm)));
        findViewById(R.id.tab_timer).setOnClickListener(
                new TabClickListener(pager, 1, getString(R.string.menu_timer)));
    }
}
