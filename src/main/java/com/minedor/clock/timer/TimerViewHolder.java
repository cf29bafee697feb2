package com.minedor.clock.timer;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minedor.clock.widget.TimerView;
import com.minedor.clock.widget.numberpicker.TimerPicker;

/**
 * Stored in a row's tag, and in the tags of its clickable views, so that a listener finds the
 * row's timer from the clicked view alone.
 */
public final class TimerViewHolder {
    public RelativeLayout container;
    public TextView label;
    public TextView serial;
    public ImageButton actionButton;
    public ImageButton fullScreenButton;
    public ImageButton stopButton;
    public ImageButton deleteButton;
    public TimerPicker timerPicker;
    public TimerView timeText;
    public TimerListItem listItem;
    public LinearLayout timerView;
    public TimerObj timer;
    final TimerFragment fragment;

    public TimerViewHolder(TimerFragment fragment) {
        this.fragment = fragment;
    }
}
