/*
 * Writes each event or property as one info line to the Android log under the tag
 * "AnalyticsTracker", from a single lazily created instance. Every method that records an event
 * ends in the String-varargs logEvent, either directly or through the Object-array overload. The
 * two property setters log on their own. The context given to getInstance and its aliases is not
 * kept or read, and setup does nothing.
 */
package com.norvirex.norvirex;

import android.content.Context;
import android.util.Log;
import android.app.Activity;

/** Analytics events; analytics services are not rebuilt, so events go to the log. */
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";
    private static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) instance = new AnalyticsTracker();
        return instance;
    }

    /** An event with its parameters as key, value, key, value, ... */
    public void logEvent(String event, String... keyValuePairs) {
        StringBuilder text = new StringBuilder(event);
        // Reads the arguments as key/value pairs and drops a trailing key that has no value, so
        // ("share", "type", "match", "id") logs "share type=match".
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
            text.append(i == 0 ? " " : ", ").append(keyValuePairs[i]).append('=').append(keyValuePairs[i + 1]);
        }
        Log.i(TAG, text.toString());
    }

    public void track(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public static AnalyticsTracker get(Context context) {
        return getInstance(context);
    }

    /** Nothing to set up: analytics services are not rebuilt. */
    public static void setup(android.app.Activity activity) {
    }

    public void track(String event, String... keyValuePairs) {
        logEvent(event, keyValuePairs);
    }

    /** The parameters given as one array (key, value, ...). */
    public void logEvent(String event, Object[] keyValuePairs) {
        String[] pairs = new String[keyValuePairs.length];
        // String.valueOf turns null entries into "null". The String[] call then resolves to the
        // varargs overload, not back to this one.
        for (int i = 0; i < pairs.length; i++) pairs[i] = String.valueOf(keyValuePairs[i]);
        logEvent(event, pairs);
    }

    public void setProperty(String key, String value) {
        Log.i(TAG, "property " + key + "=" + value);
    }

    public void trackEvent(String event, String... keyValuePairs) {
        logEvent(event, keyValuePairs);
    }

    /** The screen now shown. */
    public static void trackActivity(Activity activity) {
        getInstance(activity).logEvent("screen", "name", activity.getClass().getSimpleName());
    }

    public static AnalyticsTracker forContext(Context context) {
        return getInstance(context);
    }

    public void logEventWithParam(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }
}
