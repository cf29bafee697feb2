package com.minedor.clock.widget;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Follows the system settings, so that a TextTime switches between 12 and 24 hour time.
 */
class TextTimeSettingsObserver extends ContentObserver {
    final TextTime textTime;

    TextTimeSettingsObserver(TextTime textTime, Handler handler) {
        super(handler);
        this.textTime = textTime;
    }

    @Override
    public void onChange(boolean selfChange) {
        textTime.updateFormat();
        textTime.updateDisplay();
    }
}
