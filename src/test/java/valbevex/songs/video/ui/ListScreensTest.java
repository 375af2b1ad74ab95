/*
 * Robolectric tests, built on BackendCase and its local backend, for the screens that list
 * statuses: the category screen, its fullscreen grid, the see-all list of portrait videos, and
 * search. Each test opens a screen from a tap or an intent, waits on the loaded list's size, then
 * compares the list through ids(). Other tests restart the backend with smaller pages, or point
 * the api.url system property at a missing path or a stopped server. They then check the error
 * layout, the retry buttons, the refresh spinner and where back leads.
 */
package valbevex.songs.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.follow.HomeFragment;
import backend.Backend;
import valbevex.songs.video.BackendCase;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.ui.Activities.AllFullScreenCategoryActivity;
import valbevex.songs.video.ui.Activities.AllFullScreenSearchActivity;
import valbevex.songs.video.ui.Activities.AllPortaitVideosActivity;
import valbevex.songs.video.ui.Activities.CategoryActivity;
import valbevex.songs.video.ui.Activities.MainActivity;
import valbevex.songs.video.ui.Activities.VideoActivity;

public class ListScreensTest extends BackendCase {

    /**
     * Rows of view type 11 become -11 and rows of type 10 become -10, so an expected list mixes
     * status ids with these markers. As the test comments read them, type 11 is an ad row and type
     * 10 the fullscreen carousel.
     */
    private static List<Integer> ids(List items) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : items) {
            ids.add(((Status) item).getViewType() == 11 ? -11 : ((Status) item).getViewType() == 10 ? -10 : ((Status) item).getId());
        }
        return ids;
    }

    /**
     * The Home tab, loaded; row is its strip's position.
     */
    private View homeStrip(int row) {
        // Launches MainActivity and takes its first fragment as the Home tab. Waiting for more
        // than three items means the first page of statuses has arrived, and idling then lays the
        // rows out so that a view holder exists at row. The tests use row 1 for the category tiles
        // and row 2 for the fullscreen strip.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> home.items.size() > 3);
        shadowOf(Looper.getMainLooper()).idle();
        return home.recyclerView.findViewHolderForAdapterPosition(row).itemView;
    }

    /**
     * Replaces the running backend with one started as Backend.start(0, 2) and moves api.url to
     * it. Screens loaded afterwards get two statuses a page; for example, a category first shows 3
     * rows, its carousel and two statuses.
     */
    private void smallPages() throws Exception {
        backend.stop();
        backend = Backend.start(0, 2);
        System.setProperty("api.url", backend.url());
    }

    /**
     * Idling first lets the list lay out its rows. The very large scrollBy then reaches the
     * bottom, which is what makes these screens request their next page.
     */
    private static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);
    }

    @Test
    public void aCategoryTileOpensTheCategory() {
        // Marking user 3 as reported should keep that user's statuses out of the category list.
        prefs.putString("user_reported_3", "TRUE");
        RecyclerView tiles = homeStrip(1).findViewById(R.id.recycler_view_strip);
        tiles.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("id", 0));

        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Seven rows are expected: the carousel, four statuses, an ad row, then a fifth status.
        waitUntil(() -> activity.items.size() == 7);
        // the category's fullscreen carousel, then its statuses but Meena's, with an ad row after four
        assertEquals(List.of(-10, 1, 20, 18, 16, -11, 13), ids(activity.items));
        assertEquals(2, activity.firstPageItems.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the first status after the carousel, and tapping it opens the player.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(VideoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCategoryPagesAndRefreshes() throws Exception {
        startApp();
        smallPages();
        Intent intent = new Intent(app, CategoryActivity.class).putExtra("id", 1).putExtra("title", "Songs");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitUntil(() -> activity.items.size() == 3);
        // Scrolling to the end loads the second page, adding three rows: two statuses and the ad
        // row that follows the fourth status, so 3 + 3 = 6.
        scrollToEnd(activity.recyclerView);
        waitUntil(() -> activity.items.size() == 6);
        assertEquals(List.of(-10, 7, 1, 20, 18, -11), ids(activity.items));

        // With the spinner on, try again reloads from the first page, so the list drops back to
        // its 3 first-page rows.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.tryAgainButton.performClick();
        waitUntil(() -> activity.items.size() == 3);
    }

    @Test
    public void theCategoryCarouselLeadsToItsGrid() {
        startApp();
        Intent intent = new Intent(app, CategoryActivity.class).putExtra("id", 1).putExtra("title", "Songs").putExtra("image", "cat1.png");
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        waitUntil(() -> category.items.size() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 is the category's fullscreen carousel; its see-all link opens the grid for the
        // same category id.
        category.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view_strip_see_all).performClick();
        Intent grid = nextStarted();
        assertEquals(AllFullScreenCategoryActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(1, grid.getIntExtra("id", 0));

        AllFullScreenCategoryActivity activity = Robolectric.buildActivity(AllFullScreenCategoryActivity.class, grid).setup().get();
        waitUntil(() -> activity.items.size() == 2);
        assertEquals(List.of(11, 9), ids(activity.items));
        // Choosing the popular menu item reloads the grid in a different order, from 11, 9 to 9,
        // 11, so the first cell then opens status 9.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.nav_popular));
        waitUntil(() -> activity.items.size() == 2);
        assertEquals(List.of(9, 11), ids(activity.items));
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(9, nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void homeSeeAllListsEveryFullscreenVideoInPages() {
        homeStrip(2).findViewById(R.id.text_view_strip_see_all).performClick();
        Intent intent = nextStarted();
        assertEquals(AllPortaitVideosActivity.class.getName(), intent.getComponent().getClassName());

        AllPortaitVideosActivity activity = Robolectric.buildActivity(AllPortaitVideosActivity.class, intent).setup().get();
        // Eleven rows are expected: ten videos plus one ad row after the eighth. Scrolling to the
        // end adds two more videos, 22 and 21, with no new ad row, since only four videos follow
        // the first one.
        waitUntil(() -> activity.videos.size() == 11);
        // an ad row after every eight videos here
        assertEquals(List.of(11, 10, 9, 29, 28, 27, 26, 25, -11, 24, 23), ids(activity.videos));
        scrollToEnd(activity.recyclerView);
        waitUntil(() -> activity.videos.size() == 13);
        assertEquals(List.of(22, 21), ids(activity.videos.subList(11, 13)));
    }

    @Test
    public void searchFromTheMenu() {
        MainActivity main = startApp();
        shadowOf(Looper.getMainLooper()).idle();
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // Submitting the query from the toolbar's search view starts the search screen with the
        // text in its "query" extra.
        search.setQuery("song", true);
        Intent intent = nextStarted();
        assertEquals("song", intent.getStringExtra("query"));

        AllFullScreenSearchActivity activity = Robolectric.buildActivity(AllFullScreenSearchActivity.class, intent).setup().get();
        waitUntil(() -> activity.items.size() == 2);
        assertEquals(List.of(10, 9), ids(activity.items));

        // A query with no matches must end with the empty image shown instead of a list.
        AllFullScreenSearchActivity none = Robolectric.buildActivity(AllFullScreenSearchActivity.class,
                new Intent(app, AllFullScreenSearchActivity.class).putExtra("query", "zzz")).setup().get();
        waitUntil(() -> none.emptyImage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLoadThatCannotReachTheBackendStopsItsSpinner() {
        startApp();
        // The backend is stopped after the app has started, so both screens' first loads fail.
        // Each must show its error layout and turn its pull-to-refresh spinner off.
        backend.stop();
        AllFullScreenSearchActivity search = Robolectric.buildActivity(AllFullScreenSearchActivity.class,
                new Intent(app, AllFullScreenSearchActivity.class).putExtra("query", "song")).setup().get();
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent(app, CategoryActivity.class).putExtra("id", 1).putExtra("title", "Songs")).setup().get();
        waitUntil(() -> search.errorLayout.getVisibility() == View.VISIBLE && category.errorLayout.getVisibility() == View.VISIBLE);
        assertFalse(search.swipeRefresh.isRefreshing());
        assertFalse(category.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void errorPagesTryAgainAndBackLeadsHome() {
        startApp();
        // Appending missing/ to api.url sends every request to a path the backend does not serve,
        // so all three screens land on their error layouts.
        System.setProperty("api.url", backend.url() + "missing/");
        AllPortaitVideosActivity all = Robolectric.buildActivity(AllPortaitVideosActivity.class,
                new Intent(app, AllPortaitVideosActivity.class).putExtra("from", "link")).setup().get();
        AllFullScreenSearchActivity search = Robolectric.buildActivity(AllFullScreenSearchActivity.class,
                new Intent(app, AllFullScreenSearchActivity.class).putExtra("query", "song").putExtra("from", "link")).setup().get();
        AllFullScreenCategoryActivity grid = Robolectric.buildActivity(AllFullScreenCategoryActivity.class,
                new Intent(app, AllFullScreenCategoryActivity.class).putExtra("id", 1)).setup().get();
        waitUntil(() -> all.errorLayout.getVisibility() == View.VISIBLE && search.errorLayout.getVisibility() == View.VISIBLE
                && grid.errorLayout.getVisibility() == View.VISIBLE);

        // Restoring the url before the retry taps lets each reload succeed with its normal row
        // counts.
        System.setProperty("api.url", backend.url());
        all.retryButton.performClick();
        search.tryAgainButton.performClick();
        grid.tryAgainButton.performClick();
        waitUntil(() -> all.videos.size() == 11 && search.items.size() == 2 && grid.items.size() == 2);

        // Screens opened with "from" set to "link" start MainActivity on back or on the toolbar's
        // home item, and the search screen also finishes.
        all.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(search).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(search.isFinishing());
    }
}
