/*
 * Checks that DownloadStorage returns null before anything is saved and gives a saved status list
 * back with its id and local path intact. Also checks that ThemeHelper.applyTheme maps "dark",
 * "light" and "system" to AppCompat's yes, no and follow-system night modes.
 */
package valbevex.songs.video.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatDelegate;
import valbevex.songs.video.model.Status;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsAreSavedAndReadBack() {
        DownloadStorage storage = new DownloadStorage(context);
        // Nothing has been saved in this fresh application, and the result is null rather than an
        // empty list.
        assertNull(storage.getDownloads());
        Status status = new Status();
        status.setId(4);
        status.setLocal("/sdcard/a.gif");
        ArrayList<Status> list = new ArrayList<>(List.of(status));
        storage.saveDownloads(list);
        Status back = (Status) storage.getDownloads().get(0);
        assertEquals(Integer.valueOf(4), back.getId());
        assertEquals("/sdcard/a.gif", back.getLocal());
    }

    @Test
    public void themeSetsTheNightMode() {
        // The night mode is global AppCompat state, so each value is read straight after the call
        // that sets it.
        ThemeHelper.applyTheme("dark");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.applyTheme("light");
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.applyTheme("system");
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
