/*
 * Thin wrappers over android.util.Log: debug takes the caller's tag, while error always uses
 * "Clock".
 */
package com.minedor.clock.util;

import android.util.Log;

public final class AppLogger {
    private static final String TAG = "Clock";

    private AppLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
