package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the analytics library's tracker, which is not served on Maven Central; analytics
 * is a service that is not rebuilt here. A hit is written to the log with its fields instead of
 * being sent.
 */
public class o {
    public void a(Map<String, String> hit) {
        Log.i("Analytics", "hit " + new TreeMap<String, String>(hit));
    }
}
