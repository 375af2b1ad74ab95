/*
 * Robolectric tests, built on BackendCase, for MainActivity and its Home, Follow and Favorites
 * tabs. tab() finds a tab's fragment by class in the fragment manager, and types() and ids()
 * reduce loaded lists to view types or status ids for comparison. The tests cover the bottom bar
 * and the pager staying in step, Home's paging, error page and refresh, and a reply that arrives
 * after the screen is destroyed. They also cover Follow's login gate and feed, and Favorites
 * reading stored statuses.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.follow.FavoritesFragment;
import app.follow.FollowFragment;
import app.follow.HomeFragment;
import backend.Backend;
import valbevex.songs.video.BackendCase;
import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.LanguageActivity;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.view.ScrollHandler;

public class MainTabsTest extends BackendCase {

    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Throwing an AssertionError makes a missing tab fail the test with the class named,
        // rather than returning null.
        throw new AssertionError("no " + type);
    }

    private static List<Integer> ids(List items) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((Status) item).getId());
        }
        return ids;
    }

    private static List<Integer> types(List items) {
        List<Integer> types = new ArrayList<>();
        for (Object item : items) {
            types.add(((Status) item).getViewType());
        }
        return types;
    }

    @Test
    public void barPagerAndMenuWork() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Starting MainActivity is expected to store the backend's ad settings in prefs: here the
        // native ad type and an interstitial click count of 2.
        assertEquals("ADMOB", prefs.getString("ADMIN_NATIVE_TYPE"));
        assertEquals(2, prefs.getInt("ADMIN_INTERSTITIAL_CLICKS"));

        // The bar and the pager follow each other both ways. Tapping the Follow tab moves the
        // pager to page 1, and moving the pager to page 2 selects Favorites and clears Follow.
        activity.findViewById(R.id.tab_follow).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(2);
        assertTrue(activity.findViewById(R.id.tab_favorites).isSelected());
        assertFalse(activity.findViewById(R.id.tab_follow).isSelected());

        View bar = activity.bubbleNavigation;
        // The bar's CoordinatorLayout behavior is a ScrollHandler. A pre-scroll of 30 pixels
        // downward hides the bar, so once the animation ends its translation equals its height.
        ScrollHandler handler = (ScrollHandler) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        handler.onNestedPreScroll((CoordinatorLayout) bar.getParent(), activity.bubbleNavigation, bar, 0, 30, new int[2]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0.1);

        shadowOf(activity).clickMenuItem(R.id.action_language);
        assertEquals(LanguageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheFirstPageThenPages() {
        // User 4 is marked reported, so none of that user's statuses may appear in Home.
        prefs.putString("user_reported_4", "TRUE");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = tab(activity, HomeFragment.class);
        waitUntil(() -> home.items.size() > 3);
        // slides, categories, fullscreen strip, then the first page's statuses but Kiran's, an ad row after every four
        assertEquals(List.of(8, 1, 10, 3, 3, 3, 3, 11, 3, 3, 3), types(home.items));
        // The fullscreen strip's 10 videos and the 2 slides are kept in lists of their own, beside
        // items.
        assertEquals(10, home.fullscreenList.size());
        assertEquals(2, home.slides.size());
        for (Object item : home.items) {
            assertFalse(Integer.valueOf(4).equals(((Status) item).getUserid()));
        }
        RecyclerView list = home.recyclerView;
        assertNotNull(list.findViewHolderForAdapterPosition(0));

        // Scrolling to the bottom loads page 2, which takes the list from 11 rows to 18.
        list.scrollBy(0, 100000);
        waitUntil(() -> home.currentPage == 2);
        assertEquals(18, home.items.size());
    }

    @Test
    public void homeErrorPageTriesAgain() throws Exception {
        // Port 0 lets the system choose a free port, and stopping the server at once leaves a url
        // where connections fail. This differs from the missing path used next, where the server
        // is reached but the path is not served.
        Backend gone = Backend.start(0);
        gone.stop();
        System.setProperty("api.url", gone.url());
        HomeFragment unreachable = tab(Robolectric.setupActivity(MainActivity.class), HomeFragment.class);
        waitUntil(() -> unreachable.pageErrorLayout.getVisibility() == View.VISIBLE);
        // The refresh spinner must stop even when the load fails.
        assertFalse(unreachable.swipeRefreshLayout.isRefreshing());

        System.setProperty("api.url", backend.url() + "missing/");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = tab(activity, HomeFragment.class);
        waitUntil(() -> home.pageErrorLayout.getVisibility() == View.VISIBLE);

        System.setProperty("api.url", backend.url());
        // With the url restored, try again loads 15 rows and hides the error page.
        home.tryAgainButton.performClick();
        waitUntil(() -> home.items.size() == 15);
        assertEquals(View.GONE, home.pageErrorLayout.getVisibility());

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(home.swipeRefreshLayout, "mListener")).onRefresh();
        // The listener read from SwipeRefreshLayout's private mListener field triggers a refresh
        // without a gesture. Refreshing empties items at once, before the reload fills them back
        // to 15.
        assertEquals(0, home.items.size());
        waitUntil(() -> home.items.size() == 15);
    }

    @Test
    public void homeDropsAnAnswerThatComesAfterTheScreenIsGone() throws Exception {
        HomeFragment home;
        // the stand-in answers only once it has its lock back
        synchronized (backend) {
            // While the test holds the backend object's monitor, the screen is created, then
            // paused, stopped and destroyed, so Home's request cannot be answered until after the
            // destroy.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            home = tab(controller.get(), HomeFragment.class);
            controller.pause().stop().destroy();
        }
        // The second of sleep gives the late reply time to arrive, and idling runs whatever it
        // posted to the main thread. The destroyed Home must not have added any rows.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.items.size());
    }

    @Test
    public void followNeedsALoginThenShowsTheFeed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        FollowFragment follow = tab(activity, FollowFragment.class);
        // While logged out, Follow shows its login layout, and its button opens LoginActivity.
        assertEquals(View.VISIBLE, follow.loginMeLayout.getVisibility());
        follow.loginButton.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn(2, "token-ravi");
        // After logging in as user 2, a pause and resume makes the activity pick up the new login,
        // so the feed hides its login layout.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = controller.get();
        again.viewPager.setCurrentItem(1);
        FollowFragment feed = tab(again, FollowFragment.class);
        assertEquals(View.GONE, feed.loginMeLayout.getVisibility());
        waitUntil(() -> feed.statuses.size() == 7);
        // Ravi follows Asha: her strip, her fullscreen video, then her four statuses and an ad row
        assertEquals(List.of(7, 10, 3, 3, 3, 3, 11), types(feed.statuses));
        // The feed keeps the one followed user in users, and the first of adItems is status 9.
        assertEquals(1, feed.users.size());
        assertEquals(Integer.valueOf(9), ((Status) feed.adItems.get(0)).getId());
    }

    @Test
    public void followPagesLeaveOutReportedStatusesAndRefreshGoesOnWithoutItsUsers() throws Exception {
        backend.stop();
        backend = Backend.start(0, 2);
        System.setProperty("api.url", backend.url());
        // Pages come two statuses at a time here, and status 13 is marked reported, so it must not
        // appear in any page.
        prefs.putString("status_reported_13", "TRUE");
        logIn(2, "token-ravi");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.viewPager.setCurrentItem(1);
        FollowFragment feed = tab(activity, FollowFragment.class);
        waitUntil(() -> feed.statuses.size() == 4);
        feed.loadNextPage();
        // A hidden load-more layout marks the end of the next-page load. The statuses after the
        // first two rows are then 4, 1 and 17.
        waitUntil(() -> feed.loadMoreLayout.getVisibility() == View.GONE);
        assertEquals(List.of(4, 1, 17), ids(feed.statuses.subList(2, feed.statuses.size())));

        // the followed users' request is refused, the feed loads all the same
        System.setProperty("api.url", backend.url() + "missing/");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(feed.swipeRefresh, "mListener")).onRefresh();
        // The url is changed only around the onRefresh call. The expected result relies on the
        // followed users' request being sent during onRefresh, while the feed's own requests reach
        // the restored url.
        System.setProperty("api.url", backend.url());
        waitUntil(() -> feed.statuses.size() == 3);
        // Without users there is no strip row of type 7, so the feed is a fullscreen video row and
        // two statuses.
        assertEquals(List.of(10, 3, 3), types(feed.statuses));
        assertFalse(feed.swipeRefresh.isRefreshing());
    }

    @Test
    public void loggingInFromTheMenuShowsTheFollowFeed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The profile menu item also opens login. After logging in and resuming, Follow drops its
        // login layout.
        shadowOf(controller.get()).clickMenuItem(R.id.action_profile);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        logIn(2, "token-ravi");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().viewPager.setCurrentItem(1);
        assertEquals(View.GONE, tab(controller.get(), FollowFragment.class).loginMeLayout.getVisibility());
    }

    @Test
    public void favoritesListTheStoredStatuses() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.viewPager.setCurrentItem(2);
        FavoritesFragment favorites = tab(activity, FavoritesFragment.class);
        // With nothing stored, the Favorites tab shows its empty image.
        assertEquals(View.VISIBLE, favorites.emptyImageView.getVisibility());

        Status saved = new Status();
        saved.setId(5);
        saved.setKind("image");
        saved.setTitle("Sunrise");
        new FavoritesStorage(app).saveFavorites(List.of(saved));
        // The pager moves away and back so the tab is shown again and picks up the saved status.
        // The list then holds a type 0 row ahead of the saved status, and becomes visible.
        activity.viewPager.setCurrentItem(0);
        activity.viewPager.setCurrentItem(2);
        assertEquals(List.of(0, 3), types(favorites.statuses));
        assertEquals(View.VISIBLE, favorites.recyclerView.getVisibility());
    }
}
