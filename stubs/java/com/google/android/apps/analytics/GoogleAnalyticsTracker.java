package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker: it sends nothing and only writes each call to the log under
 * the tag "Tracker".
 */
public final class GoogleAnalyticsTracker {
    private static final String TAG = "Tracker";
    private static GoogleAnalyticsTracker instance;

    public static GoogleAnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new GoogleAnalyticsTracker();
        }
        return instance;
    }

    public void startNewSession(String accountId, Context context) {
        Log.i(TAG, "start " + accountId);
    }

    public void trackPageView(String page) {
        Log.i(TAG, "page " + page);
    }

    public void trackEvent(String category, String action, String label) {
        Log.i(TAG, "event " + category + " " + action + " " + label);
    }

    /** Sends what was recorded. */
    public void dispatch() {
        // Only logs; the library sends the stored hits.
        Log.i(TAG, "dispatch");
    }

    public void stopSession() {
        Log.i(TAG, "stop");
    }
}
