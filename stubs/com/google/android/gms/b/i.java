package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's event builder, which is not served on Maven Central: it
 * collects an event's category, action and label into the map of one hit.
 */
public class i {
    private final Map<String, String> hit = new HashMap<String, String>();

    public i a(String category) {
        hit.put("category", category);
        return this;
    }

    public i b(String action) {
        hit.put("action", action);
        return this;
    }

    public i c(String label) {
        hit.put("label", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
