/*
 * Opens a private SharedPreferences file once in the constructor and serves string reads, writes,
 * presence checks and removals, each write going through a fresh editor.
 */
package com.calberix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides a {@link android.content.SharedPreferences} backed store.
 */
public class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void putString(String preferenceName, String s) {
        // commit() writes to storage synchronously before this method returns.
        prefs.edit().putString(preferenceName, s).commit();
    }

    public String getString(String preferenceName) {
        // A missing key yields the empty string, so use contains to tell an absent key from a
        // stored empty value.
        return prefs.getString(preferenceName, "");
    }

    public boolean contains(String preferenceName) {
        return prefs.contains(preferenceName);
    }

    public void remove(String preferenceName) {
        // Removal is committed synchronously.
        removeCommit(preferenceName, true);
    }

    public void removeCommit(String preferenceName, boolean commitImmediately) {
        // When commitImmediately is false the removal is applied in the background.
        SharedPreferences.Editor editor = prefs.edit().remove(preferenceName);
        if (commitImmediately)
            editor.commit();
        else
            editor.apply();
    }
}
