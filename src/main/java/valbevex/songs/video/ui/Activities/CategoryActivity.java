/*
 * Shows a paged, scrollable list of statuses for one category taken from the launching intent,
 * with an optional banner ad below it. onCreate reads the extras and preferences, builds the views
 * and adapter, then starts loading: loadFirstPage fetches a fullscreen batch into firstPageItems
 * and then always hands off to loadRemainingItems, which fills items with the first page of
 * regular statuses and picks whether the list, the empty image or the error layout is shown.
 * Scrolling to the end calls loadNextPage for later pages, guarded by canLoadMore, and
 * pull-to-refresh or the retry button clears the shared state and restarts from page zero. Native
 * ad placeholders are mixed into items by a counter that carries over from page to page.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter;

import api.ApiClient;
import api.ApiService;

import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.safedk.android.utils.Logger;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field is public and shared by the anonymous callbacks below, so the network callbacks read
 * and write the same page, counter and list state as the scroll and refresh listeners.
 */
public class CategoryActivity extends AppCompatActivity {

    public ImageView emptyImageView;
    public LinearLayout errorLayout;
    public Button tryAgainButton;
    public int categoryId;
    public Integer initialPage = 0;
    /**
     * Next page number to request; it goes up by one only after a successful, non-empty response
     * and goes back to 0 on refresh.
     */
    public Integer page = 0;
    public String language = "0";
    public String imageUrl;
    public Boolean pageLoaded = false;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows for the main list. The loaders append statuses and placeholder entries here and then
     * call adapter.notifyDataSetChanged.
     */
    public List<Status> items = new ArrayList<>();
    /**
     * Statuses from the fullscreen request, each tagged with view type 1; they are kept apart from
     * items and handed to the adapter at construction.
     */
    public List<Status> firstPageItems = new ArrayList<>();
    // Adapters and layoutmanagers
    public RecyclerView recyclerView;
    public StatusAdapter adapter;
    public LinearLayoutManager layoutManager;
    // Counters of visible and total item count
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;

    public RelativeLayout loadMoreLayout;
    /**
     * Guard against overlapping page loads: the scroll listener sets it false before calling
     * loadNextPage, and only a successful non-empty page sets it back to true. An empty page or a
     * failure leaves it false, so scrolling starts no further loads until a refresh resets it.
     */
    public boolean canLoadMore = true;

    /**
     * Counts visible statuses since the last native ad entry. It is not reset between pages, so
     * the spacing stays even across page boundaries.
     */
    public Integer nativeAdCounter = 0;
    public Integer nativeAdInterval = 8;
    public Boolean nativeAdsEnabled = false;

    public LoadingDialog loadingDialog;
    public PreferenceStore settings;

    /**
     * Holds the "from" extra; any non-null value makes back navigation open MainActivity instead
     * of returning to the previous screen.
     */
    public String origin = null;
    public String categoryTitle;

    /**
     * Reads the SUBSCRIBED preference; only the exact string "TRUE" counts as subscribed.
     */
    public boolean isSubscribed() {
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        if(!settings.getString("SUBSCRIBED").equals("TRUE")) {
            return false;
        }
        return true;
    }

    /**
     * Must run after setContentView, because it looks up views by id, and before loadFirstPage and
     * setupRefresh, which use swipeRefreshLayout and tryAgainButton. categoryId, categoryTitle and
     * imageUrl have to be set already because they are passed to the adapter here.
     */
    public void setupViews() {
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        // Any ADMIN_NATIVE_TYPE other than "FALSE" turns native ads on. ADMIN_NATIVE_LINES must
        // then hold an integer, or Integer.parseInt throws NumberFormatException.
        if (!settings.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            nativeAdsEnabled = true;
            nativeAdInterval = Integer.parseInt(settings.getString("ADMIN_NATIVE_LINES"));
        }
        // A subscription overrides the admin setting and keeps native ads off, even if
        // ADMIN_NATIVE_TYPE enables them.
        if(settings.getString("SUBSCRIBED").equals("TRUE")) {
            nativeAdsEnabled = false;
        }

        emptyImageView = findViewById(R.id.imageView_empty_category);
        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        tryAgainButton = findViewById(R.id.button_try_again);
        swipeRefreshLayout = findViewById(R.id.swipe_refreshl_image_category);

        errorLayout = findViewById(R.id.linear_layout_page_error);
        recyclerView = findViewById(R.id.recycler_view_image_category);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        loadingDialog = new LoadingDialog.Builder(this).setTargetView(recyclerView).setLayout(R.layout.dialog_view).build();

        adapter = new StatusAdapter(items, null, this, loadingDialog, null, firstPageItems, categoryId, categoryTitle,imageUrl, "category");
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never starts a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // Fires when the last loaded row is on screen. For example, with 4 visible
                    // children, first visible position 6 and 10 items in total, 4 + 6 >= 10
                    // triggers a load.
                    if ((canLoadMore && (visibleItemCount + firstVisibleItem) >= totalItemCount)) {
                        // Set to false before the request goes out, so the many onScrolled calls
                        // that follow cannot each start another loadNextPage.
                        canLoadMore = false;
                        loadNextPage();
                    }
                }
            }
        });
    }

    /**
     * Hides a status if either its author or the status itself has been flagged locally, through
     * the preference keys user_reported_ plus the user id or status_reported_ plus the status id
     * set to "TRUE".
     */
    public boolean isStatusVisible(Status status) {
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        if (settings.getString("user_reported_" + status.getUserid()).equals("TRUE")) {
            return false;
        }
        if (settings.getString("status_reported_" + status.getId()).equals("TRUE")) {
            return false;
        }
        return true;
    }

    /**
     * Starts the spinner and requests the fullscreen batch for the current page. Whatever the
     * outcome, loadRemainingItems is called from the callback, so the second request only goes out
     * after this one has answered.
     */
    public void loadFirstPage() {
        swipeRefreshLayout.setRefreshing(true);
        final Call<List<Status>> call = ApiClient.getClient().create(ApiService.class).getFullscreenByCategory(page, settings.getString("ORDER_DEFAULT_STATUS"), language, categoryId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(@NonNull final Call<List<Status>> call, @NonNull final Response<List<Status>> response) {
                if (response.isSuccessful()) {
                    // An empty or failed response leaves firstPageItems unchanged; only a
                    // non-empty body clears and replaces it.
                    if (response.body().size() != 0) {
                        firstPageItems.clear();
                        for (int p = 0; p < response.body().size(); p++) {
                            // setViewType returns the same Status, so each item is tagged with
                            // view type 1 and added in one step. Unlike the other loaders, the
                            // reported-status filter is not applied here.
                            firstPageItems.add(response.body().get(p).setViewType(1));

                        }
                    }
                }
                // page is not incremented here, so loadRemainingItems asks for the same page
                // number from the regular status endpoint.
                loadRemainingItems();
            }

            @Override
            public void onFailure(@NonNull final Call<List<Status>> call, @NonNull final Throwable t) {
                loadRemainingItems();
            }
        });

    }

    /**
     * Shows the load-more footer while a later page is fetched. Statuses are appended to items
     * after those already loaded, and the footer is hidden again on every outcome.
     */
    public void loadNextPage() {
        loadMoreLayout.setVisibility(View.VISIBLE);
        final Call<List<Status>> call = ApiClient.getClient().create(ApiService.class).getStatusesByCategory(page, settings.getString("ORDER_DEFAULT_STATUS"), language, categoryId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(@NonNull final Call<List<Status>> call, @NonNull final Response<List<Status>> response) {
                ApiClient.checkResponse(CategoryActivity.this, (Response<List<Status>>) response);

                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        for (int p = 0; p < response.body().size(); p++) {
                            // Reported statuses are dropped before they are counted, so they do
                            // not move ad placement. With an interval of 8, an ad entry follows
                            // the 8th, 16th, and so on visible status.
                            if(isStatusVisible(response.body().get(p))) {
                                items.add(response.body().get(p));
                                if (nativeAdsEnabled) {
                                    nativeAdCounter = nativeAdCounter + 1;
                                    if (nativeAdCounter.equals(nativeAdInterval)) {
                                        nativeAdCounter = 0;
                                        // The ad entry's view type depends on the network named in
                                        // ADMIN_NATIVE_TYPE: 11 for ADMOB and 13 for MAX. For any
                                        // other value the counter still resets, but no entry is
                                        // added.
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        // Loading is re-enabled only here, after a non-empty page, so an empty
                        // page ends infinite scroll.
                        canLoadMore = true;
                    }
                }
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull final Call<List<Status>> call, @NonNull final Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Fetches the first page of regular statuses and sets which of the three views is shown: the
     * list after a non-empty page, the empty image after an empty page, or the error layout after
     * an unsuccessful response or a failure.
     */
    public void loadRemainingItems() {
        final Call<List<Status>> call = ApiClient.getClient().create(ApiService.class).getStatusesByCategory(page, settings.getString("ORDER_DEFAULT_STATUS"), language, categoryId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(@NonNull final Call<List<Status>> call, @NonNull final Response<List<Status>> response) {
                // The spinner started by loadFirstPage stops here, or in onFailure, once the
                // second of its two requests has answered.
                swipeRefreshLayout.setRefreshing(false);
                ApiClient.checkResponse(CategoryActivity.this, (Response<List<Status>>) response);

                // A view type 10 entry is added ahead of the regular statuses whenever the
                // fullscreen batch has items. This happens before the response is checked, so it
                // is also added when this request returns an error.
                if(firstPageItems.size() > 0) {
                    items.add(new Status().setViewType(10));
                    adapter.notifyDataSetChanged();
                }
                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        for (int p = 0; p < response.body().size(); p++) {
                            if(isStatusVisible(response.body().get(p))) {
                                items.add(response.body().get(p));
                                if (nativeAdsEnabled) {
                                    nativeAdCounter = nativeAdCounter + 1;
                                    if (nativeAdCounter.equals(nativeAdInterval)) {
                                        nativeAdCounter = 0;
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        // pageLoaded is set on the first successful non-empty page; refresh does
                        // not reset it.
                        pageLoaded = true;
                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        // An empty body shows the empty image and hides the list, even when
                        // firstPageItems was filled by the earlier request.
                        emptyImageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    }
                } else {
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onFailure(@NonNull final Call<List<Status>> call, @NonNull final Throwable t) {
                swipeRefreshLayout.setRefreshing(false);
                emptyImageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Builds an AdMob smart banner with the unit id from ADMIN_BANNER_ADMOB_ID, adds it to the
     * adView container and starts the request. The banner is made visible once onAdLoaded fires.
     */
    public void loadAdMobBanner() {
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        final LinearLayout adl  = findViewById(R.id.adView);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(settings.getString("ADMIN_BANNER_ADMOB_ID"));
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adl.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Picks one banner network from ADMIN_BANNER_TYPE: ADMOB, APPLOVIN, MAX or IS. Any other
     * value, or an active subscription, loads no banner.
     */
    public void loadBannerAd() {
        if(!isSubscribed()) {
            PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
            if (settings.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdMobBanner();
            }
            if (settings.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")) {
                loadAppLovinBanner();
            }
            if (settings.getString("ADMIN_BANNER_TYPE").equals("MAX")) {
                loadMaxBanner();
            }
            if (settings.getString("ADMIN_BANNER_TYPE").equals("IS")) {
                loadIronSourceBanner();
            }
        }
    }

    /**
     * Adds an AppLovin banner that stays hidden until an ad is received and is hidden again if
     * loading fails.
     */
    public final void loadAppLovinBanner() {
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        // Banner height in dp is 90 on tablets and 50 otherwise. The variable named width holds
        // that height after conversion to pixels and is used as the layout height, with full
        // parent width.
        int height = AppLovinSdkUtils.isTablet(this) ? 90 : 50;
        int width = AppLovinSdkUtils.dpToPx(this, height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        adView.setLayoutParams(layoutParams);
        adView.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParamsr = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        adView.setLayoutParams(layoutParamsr);
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int i) {
                adView.setVisibility(View.GONE);
            }
        });
        ((LinearLayout) findViewById(R.id.adView)).addView(adView);
        adView.loadNextAd();
    }

    /**
     * Sets up IronSource with the device advertiser id as user id and the app key stored under
     * ADMIN_BANNER_ADMOB_ID, then adds the banner to the adView container and loads it. The init
     * call comes before createBanner and loadBanner.
     */
    public void loadIronSourceBanner() {
        String advertisingId = IronSource.getAdvertiserId(this);
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        IronSource.setUserId(advertisingId);
        IronSource.init(this, settings.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        final LinearLayout adLayout = findViewById(R.id.adView);
        final IronSourceBannerLayout adView = IronSource.createBanner(this, ISBannerSize.BANNER);
        adLayout.addView(adView);
        adView.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // The failure callback posts the removal to the main thread with runOnUiThread, so
                // the views are changed on the UI thread whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLayout.removeAllViews();
                    }
                });

                error.getErrorMessage();
            }

            @Override
            public void onBannerAdClicked() {
            }

            @Override
            public void onBannerAdScreenPresented() {
            }

            @Override
            public void onBannerAdScreenDismissed() {
            }

            @Override
            public void onBannerAdLeftApplication() {
            }
        });

        IronSource.loadBanner(adView);
    }

    /**
     * Creates a MAX banner whose ad unit id is read from ADMIN_BANNER_ADMOB_ID. It is hidden until
     * onAdLoaded, so a failed load leaves nothing on screen; all other listener callbacks do
     * nothing.
     */
    public void loadMaxBanner() {
        PreferenceStore settings = new PreferenceStore(this.getApplicationContext());
        final MaxAdView adView = new MaxAdView(settings.getString("ADMIN_BANNER_ADMOB_ID"), this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        adView.setVisibility(View.GONE);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive banner height is given in dp by MaxAdFormat and converted to pixels with
        // dpToPx before it is used in the layout params.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() );
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, heightPx);
        adView.setLayoutParams(layoutParams);


        ((LinearLayout) findViewById(R.id.adView)).addView(adView);
// Load the ad
        adView.loadAd();
    }

    /**
     * When the screen was opened with a "from" extra, back starts MainActivity and finishes this
     * activity instead of popping the back stack. Both paths play the same back transition.
     */
    @Override
    public void onBackPressed() {
        if(origin != null) {
            logAndStartActivity(this, new Intent(CategoryActivity.this, MainActivity.class));
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            this.finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        // getExtras must return a Bundle here, or this line throws. A missing "id" makes getInt
        // return 0.
        categoryId = extras.getInt("id");
        origin = extras.getString("from");
        categoryTitle = extras.getString("title");
        imageUrl = extras.getString("image");

        // The field settings must be set before loadFirstPage, which reads ORDER_DEFAULT_STATUS
        // from it; the language for every request comes from LANGUAGE_DEFAULT.
        settings = new PreferenceStore(this.getApplicationContext());
        language = settings.getString("LANGUAGE_DEFAULT");

        setContentView(R.layout.activity_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(categoryTitle);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: the views and adapter must exist before the first load uses them, and
        // setupRefresh needs swipeRefreshLayout and tryAgainButton from setupViews.
        setupViews();
        loadFirstPage();
        loadBannerAd();
        setupRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow follows the same two paths as onBackPressed: open MainActivity when
        // origin is set, otherwise normal back navigation.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
            {
                if (origin != null) {
                    logAndStartActivity(this, new Intent(CategoryActivity.this, MainActivity.class));
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                    this.finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }

        }
    }
    /**
     * IronSource.onPause and onResume are called on every pause and resume, whichever banner
     * network is configured.
     */
    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
    /**
     * One listener serves both pull-to-refresh and the retry button. It clears both lists, resets
     * page, the ad counter and canLoadMore, notifies the adapter so old rows disappear at once,
     * and then reloads from the fullscreen request.
     */
    public void setupRefresh() {
        SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                items.clear();
                firstPageItems.clear();
                page = 0;
                nativeAdCounter = 0;
                canLoadMore = true;
                adapter.notifyDataSetChanged();
                loadFirstPage();
            }
        };
        CategoryActivity.this.swipeRefreshLayout.setOnRefreshListener(refresh);
        tryAgainButton.setOnClickListener(v -> refresh.onRefresh());
    }
    /**
     * Writes a fixed debug line through Logger and then starts the activity. A null intent returns
     * silently without starting anything.
     */
    public static void logAndStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {return;}
        context.startActivity(intent);
    }
}
