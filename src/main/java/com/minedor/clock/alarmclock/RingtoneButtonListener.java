/*
 * Click handler for the alarm tab's ringtone button. It holds the fragment so it can read the
 * current ringtone and make the fragment the dialog's target.
 */
package com.minedor.clock.alarmclock;

import android.os.Bundle;
import android.view.View;

import com.minedor.clock.widget.RingtonePickerDialog;

class RingtoneButtonListener implements View.OnClickListener {
    final AlarmFragment fragment;

    RingtoneButtonListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the ringtone list with the current choice; the dialog reports back to the fragment.
     */
    @Override
    public void onClick(View view) {
        RingtonePickerDialog dialog = new RingtonePickerDialog();
        Bundle args = new Bundle();
        // With no ringtone chosen yet, the bundle carries no uri key.
        if (fragment.ringtoneUri != null) {
            args.putString("uri", fragment.ringtoneUri.toString());
        }
        dialog.setArguments(args);
        // The target fragment is the one the dialog reports the selected ringtone to.
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fragment.getFragmentManager(), "ringtone");
    }
}
