package com.minedor.clock.provider;

import android.net.Uri;

public final class Alarm {
    /**
     * Stands for an alarm that plays no sound.
     */
    public static final Uri NO_RINGTONE_URI = Uri.EMPTY;

    private Alarm() {
    }
}
