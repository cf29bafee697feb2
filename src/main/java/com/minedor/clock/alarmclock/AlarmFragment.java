/*
 * Builds the alarm tab's view, fills the repeat-days spinner with the locale's weekday names, and
 * wires the ringtone button to a picker dialog. The dialog's choice comes back through
 * onRingtoneSelected, which stores the URI and relabels the button.
 */
package com.minedor.clock.alarmclock;

import android.app.Fragment;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minedor.clock.R;
import com.minedor.clock.provider.Alarm;
import com.minedor.clock.widget.MultiSelectionSpinner;
import com.minedor.clock.widget.RingtoneSelectionListener;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * The alarm tab: the alarm's repeat days and its ringtone.
 */
public class AlarmFragment extends Fragment implements RingtoneSelectionListener {
    MultiSelectionSpinner repeatDays;
    Button ringtoneButton;
    /**
     * The last chosen ringtone; while it is null, the picker opens without a uri argument.
     */
    Uri ringtoneUri;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.alarm_fragment, container, false);
        repeatDays = (MultiSelectionSpinner) view.findViewById(R.id.repeat_days);
        // Both arrays start at index 1 with Sunday, so item i is day value i + 1.
        DateFormatSymbols symbols = DateFormatSymbols.getInstance();
        // copyOfRange(…, 1, 8) takes indexes 1 through 7, the seven named days, and drops index 0;
        // full names and short names go in together, in the same order.
        repeatDays.setOptions(Arrays.copyOfRange(symbols.getWeekdays(), 1, 8),
                Arrays.copyOfRange(symbols.getShortWeekdays(), 1, 8));
        ringtoneButton = (Button) view.findViewById(R.id.ringtone);
        ringtoneButton.setOnClickListener(new RingtoneButtonListener(this));
        return view;
    }

    @Override
    public void onRingtoneSelected(Uri uri) {
        ringtoneUri = uri;
        // The silent choice shows the fixed "none" text instead of asking RingtoneManager for a
        // title.
        if (Alarm.NO_RINGTONE_URI.equals(uri)) {
            ringtoneButton.setText(R.string.none);
        } else {
            ringtoneButton.setText(RingtoneManager.getRingtone(getActivity(), uri)
                    .getTitle(getActivity()));
        }
    }
}
