/*
 * Wraps one private SharedPreferences file behind a lazily built singleton, offering typed reads
 * with defaults and asynchronous writes.
 */
package com.alrerix.benglaenglishtranslator.speakandtranslate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and saved choices, in one SharedPreferences file.
 */
public class SharedPref {
    private static SharedPref instance;
    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPref getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so no activity is held by the singleton.
            instance = new SharedPref(context.getApplicationContext());
        }
        return instance;
    }

    public long getLongPref(String key, long defaultValue) {
        // Android throws ClassCastException if the key holds a value of another type; the same
        // applies to getIntPref and getStringPref.
        return preferences.getLong(key, defaultValue);
    }

    public int getIntPref(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getStringPref(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void savePref(String key, String value) {
        // apply() updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void savePref(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
