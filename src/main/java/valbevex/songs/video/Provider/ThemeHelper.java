/*
 * Maps a theme string to AppCompat's default night mode: dark forces night, light forces day, and
 * any other value follows the system on Android 10 and up, or battery saver below that.
 */
package valbevex.songs.video.Provider;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class ThemeHelper {

    public static void applyTheme(String theme) {
        // Switching on a null String throws NullPointerException, so theme must not be null.
        switch (theme) {
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                }
                break;
        }
    }
}
