/*
 * Wraps one private SharedPreferences file, opened once per instance, with string and int getters
 * and setters.
 */
package valbevex.songs.video.Provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings; a missing string reads as "" and a missing number as 0.
 */
public class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("valbevex.songs.video", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read right after it already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // Since a missing key reads as 0, a stored 0 cannot be told apart from no value.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
