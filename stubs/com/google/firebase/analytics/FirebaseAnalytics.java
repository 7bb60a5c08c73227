/*
 * A stand-in for Firebase Analytics, which no registry here serves: it keeps each logged event in
 * memory (EVENTS) instead of sending it.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    public static final class Param {
        public static final String SCREEN_CLASS = "screen_class";
    }

    /** The events logged so far: name and parameters. */
    public static final List<Pair<String, Bundle>> EVENTS = new CopyOnWriteArrayList<>();
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Keeps every event name; Firebase itself drops invalid or reserved ones.
     */
    public void logEvent(String name, Bundle params) {
        EVENTS.add(new Pair<>(name, params));
    }
}
