package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics tracker in its shrunk form: it sends nothing and only writes each
 * call to the log under the tag "Tracker".
 */
public final class i {
    private static final String TAG = "Tracker";
    private static i instance;

    /** The tracker. */
    public static i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** Starts tracking for an account. */
    public void a(String accountId, Context context) {
        Log.i(TAG, "start " + accountId);
    }

    /** Records a page view. */
    public void a(String page) {
        Log.i(TAG, "page " + page);
    }

    /** Records an event. */
    public void a(String category, String action, String label) {
        Log.i(TAG, "event " + category + " " + action + " " + label);
    }

    /** Sends what was recorded. */
    public void b() {
        Log.i(TAG, "dispatch");
    }

    /** Stops tracking. */
    public void d() {
        Log.i(TAG, "stop");
    }
}
