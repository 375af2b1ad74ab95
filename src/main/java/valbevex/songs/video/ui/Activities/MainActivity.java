/*
 * Stores the default settings, reads the language before the layout is set up, then builds a
 * three-page ViewPager kept in step with a bubble navigation bar. Menu items open the other
 * screens. onResume compares the login state and the language against what this instance started
 * with and recreates the activity when either has changed. The back key and the rate item both
 * open a rating dialog, whose send button is handled by RatingClickListener.
 */
package valbevex.songs.video.ui.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;

import app.follow.FavoritesFragment;
import app.follow.FollowFragment;
import app.follow.HomeFragment;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.ui.view.ScrollHandler;

/**
 * The main screen: the Home, Follow and Favorites tabs, the bar that switches them, and the menu that
 * opens the other screens.
 */
public class MainActivity extends AppCompatActivity {

    public PreferenceStore preferences;
    public ViewPager viewPager;
    public BubbleNavigationConstraintView bubbleNavigation;
    public Dialog rateDialog;
    /**
     * Set just before the login screen opens, so that onResume recreates only after a login begun
     * here.
     */
    public boolean loginPending;
    /**
     * The language this instance was built with; onResume compares the stored one against it.
     */
    public String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = new PreferenceStore(getApplicationContext());
        // Runs before super.onCreate, which can restore the tab fragments, so the default settings
        // are in place first.
        storeSettings();
        // A missing language reads as "", and onResume compares against that same value.
        language = preferences.getString("LANGUAGE_DEFAULT");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        viewPager = findViewById(R.id.view_pager_main);
        // The next line casts its layout params to CoordinatorLayout's, so the bar must be a
        // direct child of a CoordinatorLayout; ScrollHandler is then attached as its behavior.
        bubbleNavigation = findViewById(R.id.bubble_navigation_main);
        ((CoordinatorLayout.LayoutParams) bubbleNavigation.getLayoutParams()).setBehavior(new ScrollHandler());

        // The tabs rely on setUserVisibleHint, and all three keep their views, so each has its view
        // before it is told it is visible.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Pager positions and bar positions are passed between each other unchanged, so
                // this count must match the items on the bar.
                return 3;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is Home, 1 is Follow, and any other position is Favorites.
                return position == 0 ? new HomeFragment() : position == 1 ? new FollowFragment() : new FavoritesFragment();
            }
        });
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires on swipes as well as on setCurrentItem.
                bubbleNavigation.setCurrentActiveItem(position);
            }
        });
        bubbleNavigation.setNavigationChangeListener((view, position) -> viewPager.setCurrentItem(position));
    }

    /**
     * On the first start, the settings shipped in the resources (ads, the order of category lists) become the
     * stored ones.
     */
    public void storeSettings() {
        // ADMIN_NATIVE_TYPE acts as the marker: while it reads as "", all eight values are
        // written, so they are written again on every start if the resource string itself is
        // empty.
        if (preferences.getString("ADMIN_NATIVE_TYPE").isEmpty()) {
            preferences.putString("ADMIN_NATIVE_TYPE", getString(R.string.admin_native_type));
            preferences.putString("ADMIN_NATIVE_LINES", getString(R.string.admin_native_lines));
            preferences.putString("ADMIN_BANNER_TYPE", getString(R.string.admin_banner_type));
            preferences.putString("ADMIN_BANNER_ADMOB_ID", getString(R.string.admin_banner_admob_id));
            preferences.putString("ADMIN_INTERSTITIAL_TYPE", getString(R.string.admin_interstitial_type));
            preferences.putString("ADMIN_INTERSTITIAL_ADMOB_ID", getString(R.string.admin_interstitial_admob_id));
            // The only int setting, read from an integer resource.
            preferences.putInt("ADMIN_INTERSTITIAL_CLICKS", getResources().getInteger(R.integer.admin_interstitial_clicks));
            preferences.putString("ORDER_DEFAULT_STATUS", getString(R.string.order_default_status));
        }
    }

    /**
     * The tabs read the login and the languages once, so after a login or a change of languages they
     * are built again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Recreates when a login begun here has finished, or when the stored language differs from
        // the one read in onCreate. For example, leaving the login screen without logging in keeps
        // loginPending true and triggers no recreate.
        if ((loginPending && preferences.getString("LOGGED").equals("TRUE")) || !language.equals(preferences.getString("LANGUAGE_DEFAULT"))) {
            // Cleared first, although the recreated instance starts with false in any case.
            loginPending = false;
            recreate();
        }
    }

    public void prepareForLogin() {
        loginPending = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The submitted text goes to the search screen as the query extra.
                startActivity(new Intent(MainActivity.this, AllFullScreenSearchActivity.class).putExtra("query", query));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Returning false lets the SearchView handle typing on its own.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_language) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == R.id.action_profile) {
            if (preferences.getString("LOGGED").equals("TRUE")) {
                // parseInt needs ID_USER to hold a decimal integer string and throws
                // NumberFormatException otherwise, for example on "".
                startActivity(new Intent(this, UserActivity.class).putExtra("id", Integer.parseInt(preferences.getString("ID_USER")))
                        .putExtra("name", preferences.getString("NAME_USER")).putExtra("image", preferences.getString("IMAGE_USER")));
            } else {
                // The flag is set before the screen opens, so onResume can tell this login apart
                // when the user comes back.
                prepareForLogin();
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (id == R.id.action_whatsapp) {
            startActivity(new Intent(this, WhatsAppActivity.class));
        } else if (id == R.id.action_payouts) {
            startActivity(new Intent(this, PayoutsActivity.class));
        } else if (id == R.id.action_support) {
            startActivity(new Intent(this, SupportActivity.class));
        } else if (id == R.id.action_rate) {
            showRateDialog(false);
        } else {
            // Items not handled here go to the default handling, and its result is returned;
            // handled items return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Leaving asks for a rating once, until one has been sent.
     */
    @Override
    public void onBackPressed() {
        // Until NOT_RATE_APP reads TRUE, back opens the dialog instead of leaving, and true is
        // handed on as closeOnSend.
        if (preferences.getString("NOT_RATE_APP").equals("TRUE")) {
            super.onBackPressed();
        } else {
            showRateDialog(true);
        }
    }

    /**
     * closeOnSend is only passed on to RatingClickListener, together with the rating bar and the
     * feedback field it reads.
     */
    public void showRateDialog(boolean closeOnSend) {
        View view = getLayoutInflater().inflate(R.layout.dialog_rating, null);
        // Each call builds a new dialog and replaces rateDialog, so getRateDialog returns the one
        // shown last.
        rateDialog = new AlertDialog.Builder(this).setTitle(R.string.rate_app).setView(view).create();
        view.findViewById(R.id.button_rate_send).setOnClickListener(new RatingClickListener(this, preferences,
                (AppCompatRatingBar) view.findViewById(R.id.rating_bar_rate), (EditText) view.findViewById(R.id.edit_text_rate_feedback), closeOnSend));
        rateDialog.show();
    }

    /**
     * Lets code that holds only the activity reach the last rating dialog shown.
     */
    public static Dialog getRateDialog(MainActivity activity) {
        return activity.rateDialog;
    }
}
