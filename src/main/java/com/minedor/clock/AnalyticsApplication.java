package com.minedor.clock;

import android.app.Application;

import com.google.android.gms.b.o;

/**
 * Holds the app's one analytics tracker.
 */
public class AnalyticsApplication extends Application {
    private o tracker;

    public synchronized o getTracker() {
        if (tracker == null) {
            tracker = new o();
        }
        return tracker;
    }
}
