package com.minedor.clock.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minedor.clock.R;
import com.minedor.clock.widget.TimerView;

/**
 * Shows one timer: its TimerView, and a "Time's up" text that shows only when its time is up.
 */
public class TimerListItem extends LinearLayout {
    private TimerView timerView;
    private TextView timesUpView;
    private boolean showHundredths = true;

    public TimerListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timerView = (TimerView) findViewById(R.id.timer_time_text);
        timesUpView = (TextView) findViewById(R.id.timer_times_up);
        timerView.setTimesUpView(timesUpView);
    }

    /**
     * Shows the time left, with or without hundredths from now on, in the plain look.
     */
    public void set(long length, long timeLeft, boolean showHundredths) {
        this.showHundredths = showHundredths;
        timerView.setVisibility(View.VISIBLE);
        timerView.setRunning(true);
        done();
        setTime(timeLeft, true);
    }

    public void setTime(long timeLeft, boolean forceUpdate) {
        timerView.updateTime(timeLeft, showHundredths, forceUpdate);
        timerView.invalidate();
    }

    public void setTimesUpTextColor(int color) {
        timerView.setTimesUpTextColor(color);
    }

    public void setTimerTextColor(int color) {
        timerView.setTextColor(color);
    }

    public void setTimerSize(int px) {
        timerView.setFontSize(px);
    }

    public void start() {
        timerView.setRunning(true);
    }

    public void timesUp() {
        timerView.setTimesUp(true);
        timesUpView.setVisibility(View.VISIBLE);
    }

    public void done() {
        timerView.setTimesUp(false);
        timesUpView.setVisibility(View.GONE);
    }

    public void stop() {
        timerView.setRunning(false);
    }

    /**
     * The paused blink: the time shows when on and hides when off.
     */
    public void setTextBlink(boolean on) {
        timerView.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
    }
}
