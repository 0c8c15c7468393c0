package com.github.rtoshiro.secure;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the library com.github.rtoshiro:SecureSharedPreferences, which no registry here
 * serves. Same calls as the app makes (LockUtil, App): the values live in one private preferences
 * file of the app, unencrypted.
 */
public class SecureSharedPreferences {
    private final SharedPreferences preferences;

    public SecureSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("secure_shared_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }
}
