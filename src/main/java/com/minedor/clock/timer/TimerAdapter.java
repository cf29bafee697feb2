/*
 * Feeds the timer grid. It holds a list of TimerObj, loads and saves that list through
 * SharedPreferences, and builds each cell in getView by filling a cached TimerViewHolder from its
 * timer. getView links each timer to its list item view and attaches shared click listeners, which
 * find their timer through the holder stored as the clicked view's tag. Adding or removing a timer
 * renumbers the serials and calls notifyDataSetChanged so the grid rebuilds. A timer in state 7
 * shows the time picker, state 3 shows a stop button, and the other states show the time display.
 */
package com.minedor.clock.timer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minedor.clock.R;
import com.minedor.clock.util.ClockUtils;
import com.minedor.clock.widget.TimerView;
import com.minedor.clock.widget.numberpicker.TimePickerChangeListener;
import com.minedor.clock.widget.numberpicker.TimerPicker;

import java.util.ArrayList;

public class TimerAdapter extends BaseAdapter {
    Context context;
    SharedPreferences preferences;
    /**
     * Raw list that the TimerObj preference helpers fill in place; every read in this class casts
     * its elements to TimerObj, so only timers belong here.
     */
    ArrayList timerObjs = new ArrayList();
    final TimerFragment fragment; // The parent fragment.
    /**
     * Each listener is created once per adapter and shared by all rows. Each one reads its timer
     * from the clicked view's TimerViewHolder tag instead of relying on a captured position.
     */
    public View.OnClickListener resetListener = new TimerResetListener(this);
    private View.OnClickListener startPauseListener = new StartPauseListener(this);
    public View.OnClickListener fullScreenListener = new FullScreenListener(this);
    private View.OnClickListener actionListener = new ActionButtonListener(this);
    private View.OnClickListener stopListener = new StopListener(this);
    private TimePickerChangeListener pickerListener = new TimerPickerListener(this);

    public TimerAdapter(TimerFragment fragment, Context context,
            SharedPreferences prefs) {
        this.fragment = fragment;
        this.context = context;
        preferences = prefs;
    }

    /**
     * Pushes the timer's length, time left and state into its list item, after
     * updateTimeLeft(false) recomputes the remaining time. Centiseconds are shown for every state
     * except 5. Only states 1, 3 and 4 call start, timesUp or done on the item; other states leave
     * it as set.
     */
    private void updateListItem(TimerListItem listItem, TimerObj timerObj) {
        long millisLeft = timerObj.updateTimeLeft(false);
        boolean displayCentiSeconds = timerObj.state != 5;
        listItem.set(timerObj.setupLength,
                millisLeft, displayCentiSeconds);
        listItem.setTime(millisLeft, true);
        listItem.setTimesUpTextColor(fragment.primaryColor);
        listItem.setTimerTextColor(fragment.timerTextColor);
        listItem.setTimerSize((int) context.getResources().getDimension(
                R.dimen.timer_counting_text_size));
        switch (timerObj.state) {
            case 1:
                listItem.start();
                break;

            case 3:
                listItem.timesUp();
                break;

            case 4:
                listItem.done();
                break;
        }
    }

    /**
     * Picks the icon set by theme: green icons by default, white ones when
     * ClockUtils.useWhiteIcons is true. The timer manager then chooses play, pause or the third
     * icon from the timer. Only in the white case is the fragment's main action button given the
     * same drawable, and only when the fragment has one.
     */
    void updateActionButton(TimerObj timer, ImageButton actionBtn) {
        if (!ClockUtils.useWhiteIcons(fragment
                .getActivity())) {
            fragment.timerManager.setActionButtonIcon(timer,
                    actionBtn, R.drawable.ic_play_arrow_green,
                    R.drawable.ic_pause_green,
                    R.drawable.ic_finish_transparent);
        } else {
            fragment.timerManager.setActionButtonIcon(timer,
                    actionBtn, R.drawable.ic_play_arrow_white_36dp,
                    R.drawable.ic_pause_white_36dp,
                    R.drawable.ic_stop_white_36dp);

            if (fragment.hasMainActionButton()) {
                fragment.mainActionButton.setImageDrawable(actionBtn
                        .getDrawable());
            }
        }
    }

    /**
     * Every button is first reset to its default visibility because a recycled view keeps whatever
     * the previous timer set; the branches below override only what differs.
     */
    void updateViewHolder(TimerViewHolder v, TimerObj t) {
        v.stopButton.setVisibility(View.GONE);
        v.actionButton.setVisibility(View.VISIBLE);
        v.deleteButton.setVisibility(View.VISIBLE);
        v.fullScreenButton.setVisibility(View.VISIBLE);

        v.label.setTextColor(fragment.labelTextColor);
        v.serial.setTextColor(fragment.labelTextColor);
        if (t.state == 7) {
            // t is a timer in edit status, so set the highlight color.
            v.container.setBackgroundColor(fragment.primaryColor);
            v.timerView.setBackgroundColor(fragment.primaryColor);
            // Show the picker
            v.timerPicker.setVisibility(View.VISIBLE);
            v.timeText.setVisibility(View.GONE);
        } else {
            if (t.state == 3) {
                // Set the times-up color for the edit areas.
                v.timerView.setBackgroundColor(fragment.timesUpColor);
                v.container.setBackgroundColor(fragment.timesUpColor);

                v.label.setTextColor(fragment.primaryColor);
                v.serial.setTextColor(fragment.primaryColor);

                // Show the stop button
                v.stopButton.setVisibility(View.VISIBLE);
                // Hide the action, delete & full screen buttons
                v.actionButton.setVisibility(View.GONE);
                v.deleteButton.setVisibility(View.GONE);
                v.fullScreenButton.setVisibility(View.GONE);
                v.listItem.timesUp();
            } else {
                // Set the normal color for the edit areas.
                v.timerView.setBackgroundColor(fragment.primaryColor);
                v.container.setBackgroundColor(fragment.primaryColor);
            }
            v.timerPicker.setVisibility(View.GONE);
            v.timeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each timer's serial to its 1-based position when timer ids are unique, so removing a
     * timer shifts later serials down. For example, with three timers, removing the second changes
     * the third's serial from "3" to "2".
     */
    final void renumberTimers() {
        // now update them all
        ArrayList idList = new ArrayList();
        for (TimerObj timerObj : (ArrayList<TimerObj>) this.timerObjs) {
            idList.add(timerObj);
        }
        int len = idList.size();
        for (int n = 0; n < len; n++) {
            TimerObj timer = (TimerObj) timerObjs
                    .get(indexOfTimerId(((TimerObj) idList.get(n)).timerId));
            timer.serial = String.valueOf(n + 1);
        }
    }

    /**
     * Returns null when pos is at or past the end of the list.
     */
    public TimerObj getTimerObj(int pos) {
        TimerObj timerObj = null;
        if (pos < this.getCount()) {
            timerObj = (TimerObj) timerObjs.get(pos);
        }
        return timerObj;
    }

    /**
     * Appends a new timer in state 7 with zero time left and the menu_timer string as its label,
     * then renumbers and refreshes so the grid shows its picker.
     */
    public void addDefaultTimer() {
        TimerObj timer = new TimerObj(1000L);
        timer.state = 7;
        timer.label = context.getResources().getString(
                R.string.menu_timer);
        timer.timeLeft = 0L;
        timerObjs.add(timer);
        renumberTimers();
        notifyDataSetChanged();
    }

    /**
     * Stops the timer's list item if it has one, deletes the timer from preferences, cancels it in
     * the timer manager, then removes it from the list and renumbers. The timer must still be in
     * the list: an unknown id gives index -1, which ArrayList.remove rejects with an exception.
     */
    public void removeTimer(TimerObj timer) {
        if (timer.view != null) {
            timer.view.stop();
        }
        timer.deleteFromSharedPref(preferences);
        fragment.timerManager.cancelTimer(timer.timerId);
        timerObjs.remove(indexOfTimerId(timer.timerId));
        renumberTimers();
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first position whose timerId matches, or -1 when none does.
     */
    protected int indexOfTimerId(int timerId) {
        int size = timerObjs.size();
        for (int i = 0; i < size; ++i) {
            TimerObj obj = (TimerObj) timerObjs.get(i);
            if (obj.timerId == timerId) {
                return i;
            }
        }
        return -1;
    }

    public void saveTimers() {
        TimerObj.putTimersInSharedPrefs(preferences, timerObjs);
    }

    /**
     * Unlike removeTimer, this only drops the timer from the list and leaves preferences, the
     * timer manager and the serials untouched. An unknown id changes nothing.
     */
    public void removeTimerById(TimerObj timer) {
        int index = indexOfTimerId(timer.timerId);
        if (index >= 0) {
            timerObjs.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Refills timerObjs from preferences. An empty result adds one default timer, so the grid has
     * at least one cell after a reload; otherwise the serials are recomputed.
     */
    public void reloadTimers() {
        TimerObj.getTimersFromSharedPrefs(preferences, timerObjs);
        if (this.getCount() == 0) {
            this.addDefaultTimer();
        } else {
            this.renumberTimers();
        }
    }

    @Override
    public int getCount() {
        return timerObjs.size();
    }

    @Override
    public Object getItem(int position) {
        return getTimerObj(position);
    }

    /**
     * The stable ids are the timer ids returned by getItemId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // Positions outside the list map to id 0.
        long id = 0;
        if (position >= 0 && position < timerObjs.size()) {
            id = ((TimerObj) timerObjs.get(position)).timerId;
        }
        return id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimerViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_timer_item, parent, false);
            holder = new TimerViewHolder(fragment);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
            holder.label = (TextView) convertView
                    .findViewById(R.id.label);
            holder.actionButton = (ImageButton) convertView
                    .findViewById(R.id.action);
            holder.fullScreenButton = (ImageButton) convertView
                    .findViewById(R.id.fullscreen);
            holder.stopButton = (ImageButton) convertView
                    .findViewById(R.id.stop);
            holder.timerPicker = (TimerPicker) convertView
                    .findViewById(R.id.timerPicker);
            holder.timeText = (TimerView)
                    convertView.findViewById(R.id.timer_time_text);
            holder.listItem = (TimerListItem)
                    convertView.findViewById(R.id.timer_list_item);
            holder.timerView = (LinearLayout)
                    convertView.findViewById(R.id.timer_view);
            holder.deleteButton = (ImageButton) convertView
                    .findViewById(R.id.delete);
            holder.serial = (TextView) convertView
                    .findViewById(R.id.serial);

            holder.label.setTag(holder);
            holder.fullScreenButton.setTag(holder);
            holder.actionButton.setTag(holder);
            holder.stopButton.setTag(holder);
            holder.deleteButton.setTag(holder);
            holder.timerPicker.setTag(holder);

            convertView.setTag(holder);
        } else {
            holder = (TimerViewHolder) convertView.getTag();
        }
        // Binding the holder's list item to timer.view is what lets removeTimer and
        // TimerTickRunnable stop or update this timer's display.
        final TimerObj timer = getTimerObj(position);
        timer.view = holder.listItem;
        holder.timer = timer;
        updateListItem(holder.listItem, timer);
        updateViewHolder(holder, timer);

        updateActionButton(timer, holder.actionButton);

        holder.serial.setText(timer.serial);

        holder.timerPicker.setTime(timer.timeLeft);

        holder.label.setText(timer.label);

        // Listeners are set again on every bind. They are the adapter's shared instances, so
        // recycled views get nothing new.
        holder.label.setOnClickListener(startPauseListener);
        holder.deleteButton.setOnClickListener(resetListener);
        holder.fullScreenButton.setOnClickListener(fullScreenListener);
        holder.actionButton.setOnClickListener(actionListener);
        holder.stopButton.setOnClickListener(stopListener);
        holder.timerPicker.setOnTimeChangedListener(pickerListener);
        return convertView;
    }
}
