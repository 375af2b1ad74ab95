/*
 * Base for status-screen tests that reach a screen the way a user does. Before each test it grants
 * storage permission. cardIntent starts MainActivity, waits for the Home list, scrolls to the card
 * of the given status and clicks it, then returns the intent that click started. openFromHome
 * builds the target activity from that intent. runUntil advances the main looper in steps, for
 * work such as playback that needs time to pass.
 */
package valbevex.songs.video.ui.status;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.follow.HomeFragment;
import valbevex.songs.video.BackendCase;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.MainActivity;

/**
 * Opens a status screen the way a user does: from the status's card on the Home tab.
 */
public abstract class StatusScreenCase extends BackendCase {

    @Before
    public void grantStorage() {
        // The playback test writes a clip under external storage, so every subclass test starts
        // with this grant in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected Intent cardIntent(int statusId) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The card search runs only once the Home list holds at least four items.
        waitUntil(() -> home.items.size() > 3);
        int position = -1;
        // Keeps the last index whose id matches. If no item matches, position stays -1 and the
        // view-holder lookup below gives null, so the click throws.
        for (int i = 0; i < home.items.size(); i++) {
            if (Integer.valueOf(statusId).equals(((Status) home.items.get(i)).getId())) {
                position = i;
            }
        }
        home.recyclerView.scrollToPosition(position);
        // Idling the main looper lets the scroll lay the card out, so its view holder exists
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted();
    }

    protected <T extends Activity> T openFromHome(int statusId, Class<T> screen) {
        return Robolectric.buildActivity(screen, cardIntent(statusId)).setup().get();
    }

    /**
     * Lets time pass (for players and animations) until the condition holds.
     */
    public static void runUntil(BooleanSupplier condition) {
        // Allows at most 1000 rounds of 20 ms looper time, about 20 seconds, before failing. The
        // short real sleep gives other threads time to post their results.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
