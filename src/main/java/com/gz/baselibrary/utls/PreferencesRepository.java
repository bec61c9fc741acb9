/*
 * Wraps one private SharedPreferences file in a static singleton. init builds it,
 * getDefaultInstance hands it out, and the getters and setters read and write string and boolean
 * keys.
 */
package com.gz.baselibrary.utls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences. The application hands in its context once (init) before any use.
 */
public class PreferencesRepository {
    private static final String NAME = "preferences";
    private static PreferencesRepository sDefault;
    private final SharedPreferences mPreferences;

    private PreferencesRepository(Context context) {
        mPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept so the singleton does not hold on to the caller. Calling
        // init again replaces the instance.
        sDefault = new PreferencesRepository(context.getApplicationContext());
    }

    public static PreferencesRepository getDefaultInstance() {
        // Null until init has run.
        return sDefault;
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, but a following get already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
