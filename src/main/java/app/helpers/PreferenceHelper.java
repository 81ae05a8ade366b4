/*
 * Wraps one named preferences file, opened in private mode, behind typed getters and setters. Each
 * factory call builds a new wrapper around the file Android returns for that name, so wrappers on
 * the same name see each other's values. Every write goes through apply, which makes the new value
 * readable at once while the disk write finishes in the background.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes one of the app's SharedPreferences files. */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper getInstance(Context context, String file) {
        return new PreferenceHelper(context.getSharedPreferences(file, Context.MODE_PRIVATE));
    }

    /** Never null: a missing key gives "". */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A key stored under another type, such as a long or a string, throws ClassCastException
     * instead of giving the default.
     */
    public int getInteger(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    public void putValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    // the sign-in screens' forms.
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public String readString(String key) {
        return getString(key);
    }

    /** A null value removes the key. */
    public void putInteger(String key, Integer value) {
        // Removing rather than storing means later reads fall back to their default, so
        // getInteger(key) then gives 0.
        if (value == null) {
            remove(key);
        } else {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static PreferenceHelper getPreferences(Context context, String file) {
        return getInstance(context, file);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** A missing key gives 0. */
    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putInt(String key, int value) {
        putValue(key, value);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /** A number kept as text; 0 when missing. */
    public double getDouble(String key) {
        // A value written as an int or long throws ClassCastException here, and non-numeric text
        // throws NumberFormatException; "2.5" gives 2.5, and a missing key gives "" and so 0.
        String value = preferences.getString(key, "");
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }
}
