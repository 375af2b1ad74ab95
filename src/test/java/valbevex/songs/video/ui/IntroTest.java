/*
 * Robolectric tests, built on BackendCase, for the intro slides and the permission screen. One
 * test moves through SlideActivity's seven pages with the next button, a tap and a swipe. Another
 * checks where skip and done lead, depending on whether storage permission is already granted. The
 * last feeds PermissionActivity denied and granted results. Each test reads the activity it
 * expects to be started through nextStarted().
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import valbevex.songs.video.BackendCase;
import valbevex.songs.video.R;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.PermissionActivity;
import valbevex.songs.video.ui.Activities.SlideActivity;
import valbevex.songs.video.ui.view.ClickableViewPager;

public class IntroTest extends BackendCase {

    @Test
    public void pagesAdvanceByNextTapAndSwipe() {
        SlideActivity activity = Robolectric.setupActivity(SlideActivity.class);
        ClickableViewPager pager = activity.findViewById(R.id.view_pager_slide);
        assertEquals(7, pager.getAdapter().getCount());

        activity.findViewById(R.id.linear_layout_next).performClick();
        assertEquals(1, pager.getCurrentItem());

        // The looper is idled so that pending work from the first page change has run before the
        // tap is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, form a tap. The ClickableViewPager is
        // expected to move to the next page on it, from 1 to 2.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pager.getCurrentItem());
        pager.computeScroll(); // the pager scrolls when drawn, which a test does not do
        pager.computeScroll();

        now = SystemClock.uptimeMillis();
        // Eleven events make a 250 pixel leftward swipe that turns to page 3: a down at x 300,
        // nine moves, and an up at x 50 (300 - 10 * 25), each 20 ms apart.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, 300 - step * 25, 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager.getCurrentItem());

        // Page 6 is the last of the seven, where the next label reads DONE.
        pager.setCurrentItem(6);
        assertEquals("DONE", ((TextView) activity.findViewById(R.id.text_view_next_done)).getText().toString());
    }

    @Test
    public void skipAndDoneGoToThePermissionScreenOrMain() {
        SlideActivity activity = Robolectric.setupActivity(SlideActivity.class);
        // With storage permission not granted, skip opens the permission screen and finishes the
        // intro.
        activity.findViewById(R.id.linear_layout_skip).performClick();
        assertEquals(PermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Once the permission is granted the intro bypasses the permission screen. Next on page 5
        // only moves to the last page and changes the label, starting nothing; a second tap opens
        // MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.setupActivity(SlideActivity.class);
        ((ClickableViewPager) activity.findViewById(R.id.view_pager_slide)).setCurrentItem(5);
        activity.findViewById(R.id.linear_layout_next).performClick();
        assertEquals("DONE", ((TextView) activity.findViewById(R.id.text_view_next_done)).getText().toString());
        assertNull(nextStarted());
        activity.findViewById(R.id.linear_layout_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void permissionScreenOpensMainOnceGranted() {
        PermissionActivity activity = Robolectric.setupActivity(PermissionActivity.class);
        activity.findViewById(R.id.button_allow_permission).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Two denied results keep the user on this screen and show the denied message in its text
        // view.
        activity.onRequestPermissionsResult(1, PermissionActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied), ((TextView) activity.findViewById(R.id.text_view_permission)).getText().toString());

        // Two granted results move on to MainActivity and finish this screen.
        activity.onRequestPermissionsResult(1, PermissionActivity.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
