/*
 * Builds a CoordinatorLayout that holds a BottomNavigationView, with BottomNavigationViewBehavior
 * attached through its layout params. It then calls the behavior's nested-scroll callbacks
 * directly and checks the bar's vertical translation once the main looper has run its animations.
 * A downward scroll should slide the bar out by its full height, and an upward scroll should bring
 * it back.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import valbevex.songs.video.R;
import valbevex.songs.video.ui.view.BottomNavigationViewBehavior;

@RunWith(RobolectricTestRunner.class)
public class BottomNavigationViewBehaviorTest {

    @Test
    public void scrollingHidesAndShowsTheBar() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The theme is set before the bar is built because the material bottom navigation view
        // reads theme attributes when it is constructed.
        activity.setTheme(R.style.AppTheme);
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        BottomNavigationView bar = new BottomNavigationView(activity);
        BottomNavigationViewBehavior behavior = new BottomNavigationViewBehavior();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(200, 50);
        params.setBehavior(behavior);
        parent.addView(bar, params);
        activity.setContentView(parent);
        // Idling the main looper runs the pending layout pass, which gives the bar the 50 pixel
        // height from its params.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, bar.getHeight());

        // Only vertical nested scrolls are taken up; a horizontal one is declined.
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, View.SCROLL_AXIS_VERTICAL));
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, View.SCROLL_AXIS_HORIZONTAL));
        // A positive dy of 12 is a scroll down. After a second of looper time the hide animation
        // has ended, so translationY equals the 50 pixel height.
        behavior.onNestedScroll(parent, bar, bar, 0, 12, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(50, bar.getTranslationY(), 0.1);
        behavior.onNestedScroll(parent, bar, bar, 0, -12, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, bar.getTranslationY(), 0.1);
    }
}
