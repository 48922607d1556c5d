// Stand-in for Firebase Analytics, written for this JVM build: the real one needs the app's
// Firebase keys and Google's servers, so events are kept in memory and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<String> loggedEvents = new ArrayList<>();
    /**
     * Starts false, so logEvent drops every event until collection is enabled; in Firebase,
     * collection is on by default.
     */
    private boolean collectionEnabled;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        loggedEvents.add(name);
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public List<String> getLoggedEvents() {
        return new ArrayList<>(loggedEvents);
    }
}
