/*
 * Shows one category's fullscreen videos in a two-column grid, fetched page by page from the API,
 * with a banner from whichever ad network the stored preferences name. Locally reported items are
 * dropped, and native-ad placeholder rows can be added after every few videos. onCreate reads the
 * intent extras and then calls setupViews, loadVideos, loadBanner and setupRefresh in that order;
 * setupViews must come first because the others use the views and adapter it creates. loadVideos
 * replaces the list with the first page, and scrolling to the end calls loadMore, which appends
 * the next page. page, adCounter and canLoadMore are shared by both loaders; sort changes,
 * pull-to-refresh and "Try again" reset them before reloading.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter2;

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

public class AllFullScreenCategoryActivity extends AppCompatActivity {

    public List<Status> pendingItems = new ArrayList<>();
    /**
     * Backing list handed to the adapter, so it must only be changed together with a
     * notifyDataSetChanged call. Holds video rows (view type 2) and empty Status placeholders
     * (type 11 or 13) where native ads go.
     */
    public List<Status> items = new ArrayList<>();
    public StatusAdapter2 adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public ImageView emptyImageView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LoadingDialog loadingDialog;
    public PreferenceStore settings;
    public String title;
    public String image;
    /**
     * Replaced in onCreate by the LANGUAGE_DEFAULT preference before any request is sent.
     */
    public String language = "0";
    public Boolean loaded = false;
    /**
     * Taken from the "id" intent extra and sent with every page request.
     */
    public int categoryId;
    /**
     * Allows only one loadMore request at a time. The scroll listener clears it before calling
     * loadMore, and only a successful non-empty page sets it back to true, so an empty page stops
     * paging for good.
     */
    public boolean canLoadMore = true;
    public Integer defaultPage = 0;
    /**
     * Zero-based page index sent to the API. It is incremented after each non-empty successful
     * page and reset to 0 whenever the list is rebuilt.
     */
    public Integer page = 0;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public String sortOrder = "created";
    /**
     * Counts videos added since the last ad placeholder. It carries over between pages, so the
     * spacing continues across page boundaries, and it is reset with page.
     */
    public Integer adCounter = 0;
    /**
     * Number of videos between ad placeholders. It stays 8 unless native ads are enabled, in which
     * case it is read from ADMIN_NATIVE_LINES.
     */
    public Integer nativeAdInterval = 8;
    public Boolean nativeAdsEnabled = false;
    /**
     * The "from" intent extra. When it is non-null, back navigation opens MainActivity instead of
     * returning to the previous screen.
     */
    public String source = null;
    public RelativeLayout loadMoreLayout;
    public LinearLayout errorLayout;
    public Button tryAgainButton;


    /**
     * True only when the SUBSCRIBED preference is exactly "TRUE". Any other stored value counts as
     * not subscribed.
     */
    public boolean isSubscribed() {
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        String subscribed = preferenceStore.getString("SUBSCRIBED");
        if (subscribed.equals("TRUE")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the grid, adapter, loading dialog and infinite-scroll listener. It must run before
     * loadVideos or setupRefresh touch these views.
     */
    public void setupViews() {

        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());

        // Any ADMIN_NATIVE_TYPE other than "FALSE" turns native ads on. In that case
        // ADMIN_NATIVE_LINES must hold a decimal integer, or parseInt throws.
        if (!preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            nativeAdsEnabled = true;
            nativeAdInterval = Integer.parseInt(preferenceStore.getString("ADMIN_NATIVE_LINES"));
        }

        // Subscribers never get native ads, whatever the admin setting is.
        if(preferenceStore.getString("SUBSCRIBED").equals("TRUE")){
            nativeAdsEnabled = false;
        }

        emptyImageView = findViewById(R.id.imageView_empty_category);
        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        tryAgainButton = findViewById(R.id.button_try_again);
        swipeRefreshLayout = findViewById(R.id.swipe_refreshl_image_category);
        errorLayout = findViewById(R.id.linear_layout_page_error);
        recyclerView = findViewById(R.id.recycler_view_image_category);
        layoutManager = new GridLayoutManager(this, 2);

        // The layout manager is replaced here, so the one created above is not the one attached to
        // the list.
        if(nativeAdsEnabled){
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Gives a full row to every position that follows a run of nativeAdInterval
                    // items. With an interval of 8, positions 8, 17 and 26 span both columns,
                    // which are the positions where the loaders put an ad placeholder after each 8
                    // videos.
                    return (position + 1) % (nativeAdInterval + 1) == 0 ? 2 : 1;
                }
            });
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        }

        // Loading dialog shown over the list
        loadingDialog = new LoadingDialog.Builder(this)
                .setTargetView(recyclerView)
                .setLayout(R.layout.dialog_view)
                .build();
        // Initialize the adapter and set gridLayout
        adapter = new StatusAdapter2(items, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The adapter and layout manager are set before any data arrives; later loads only mutate
        // items and notify.
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reacts only to downward scrolls, so scrolling up near the end does not start a
                // load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // True once the last item is on screen. Example: the first visible item is
                        // 10, 6 children are laid out and there are 16 items, so 10 + 6 >= 16 and
                        // the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            canLoadMore = false;
                            loadMore();
                        }
                    }

                }
            }
        });
    }

    /**
     * Returns false if the status's author or the status itself was marked "TRUE" in preferences
     * under user_reported_ or status_reported_ keys. The author check comes first, so a reported
     * user hides all of their statuses.
     */
    public boolean isNotReported(Status status){
        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        String userReported = preferenceStore.getString("user_reported_" + status.getUserid());
        if(userReported.equals("TRUE")){
            return false;
        }
        String statusReported = preferenceStore.getString("status_reported_" + status.getId());
        return !statusReported.equals("TRUE");
    }

    //Loading more called
    public void loadMore() {

        loadMoreLayout.setVisibility(View.VISIBLE);

        final ApiService apiService = ApiClient.getClient().create(ApiService.class);

        // Uses the same endpoint and parameters as loadVideos. The current page, sort order,
        // language and category choose which slice comes back.
        Call<List<Status>> videos = apiService.getFullscreenByCategory(page, sortOrder, language, categoryId);

        videos.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {

                ApiClient.checkResponse(AllFullScreenCategoryActivity.this, response);

                if (response.isSuccessful()) {
                    // An empty page leaves canLoadMore false, so further scrolling sends no more
                    // requests.
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            // Filtered items are not counted toward adCounter, so ad spacing is
                            // measured in shown videos.
                            if(isNotReported(response.body().get(i))){
                                items.add(response.body().get(i).setViewType(2));
                                if(nativeAdsEnabled){
                                    adCounter += 1;
                                    // equals compares the boxed Integer values. When the count
                                    // reaches the interval, a placeholder follows the current
                                    // video.
                                    if(adCounter.equals(nativeAdInterval)){
                                        adCounter = 0;
                                        // The placeholder view type depends on the native network:
                                        // 11 for ADMOB and 13 for MAX. For any other value the
                                        // counter still resets, but no row is added.
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")){
                                            items.add(new Status().setViewType(11));
                                        }
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")){
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Advanced only after a non-empty page, so an empty or failed response
                        // asks for the same page next time.
                        page++;

                        canLoadMore = true;
                    }
                }
                // The indicator is hidden for every response, successful or not.
                loadMoreLayout.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // On a network failure canLoadMore stays false, so only a refresh or sort change,
                // which resets it, makes paging possible again.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    //Loading first videos
    public void loadVideos() {

        swipeRefreshLayout.setRefreshing(true);
        emptyImageView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<List<Status>> videos = apiService.getFullscreenByCategory(page, sortOrder, language, categoryId);
        // Asynchronously gets videos
        videos.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {

                swipeRefreshLayout.setRefreshing(false);

                ApiClient.checkResponse(AllFullScreenCategoryActivity.this, response);

                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        // The list is cleared only once a non-empty page has arrived, so an empty
                        // or failed reload does not clear it here.
                        items.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            if(isNotReported(response.body().get(i))){
                                items.add(response.body().get(i).setViewType(2));
                                if(nativeAdsEnabled){
                                    adCounter += 1;
                                    if(adCounter.equals(nativeAdInterval)){
                                        adCounter = 0;
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")){
                                            items.add(new Status().setViewType(11));
                                        }
                                        if(settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")){
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page++;
                        // Set after the first page with content.
                        loaded = true;

                        emptyImageView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);

                    } else {
                        // A successful but empty response shows the empty-category image.
                        emptyImageView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    }

                } else {
                    // An unsuccessful HTTP status shows the error layout. Its "Try again" button
                    // reruns the refresh path.
                    emptyImageView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A transport failure also shows the error layout and stops the spinner.
                swipeRefreshLayout.setRefreshing(false);
                emptyImageView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds an AdMob smart banner to the adView container, using the unit id stored in
     * ADMIN_BANNER_ADMOB_ID, and makes it visible once an ad loads.
     */
    public void loadAdMobBanner(){

        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());

        ViewGroup layout = findViewById(R.id.adView);

        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest myRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(myRequest);
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads at most one banner, picked by ADMIN_BANNER_TYPE: ADMOB, APPLOVIN, MAX or IS.
     * Subscribers and unknown values get no banner.
     */
    public void loadBanner() {

        if (!isSubscribed()) {

            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());

            //Check ADMOB Banner
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {

                loadAdMobBanner();

            }

            //Check APPLOVIN
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")) {

                loadAppLovinBanner();

            }

            //Check MAX
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("MAX")) {

                loadMaxBanner();

            }

            //Check IRONSOURCE
            if (preferenceStore.getString("ADMIN_BANNER_TYPE").equals("IS")) {
                loadIronSourceBanner();
            }

        }

    }
    /**
     * Adds an AppLovin banner to the adView container. It stays hidden until an ad arrives and is
     * hidden again if loading fails.
     */
    public final void loadAppLovinBanner(){

        AppLovinAdView adView;
        adView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        // 90 dp on tablets and 50 dp otherwise, converted to pixels for the layout params.
        int height = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        adView.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        adView.setLayoutParams(params);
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

        LinearLayout linearLayout = findViewById(R.id.adView);

        linearLayout.addView(adView);

        adView.loadNextAd();

    }

    /**
     * Adds a MAX banner, hidden until onAdLoaded. Its ad unit is read from the same
     * ADMIN_BANNER_ADMOB_ID preference that the AdMob banner uses.
     */
    public void loadMaxBanner() {

        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        final MaxAdView mbAdView = new MaxAdView(preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"), this);
        MaxAdViewAdListener adViewAdListener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {}
            @Override
            public void onAdCollapsed(final MaxAd ad) {}
            @Override
            public void onAdLoaded(final MaxAd ad) {
                mbAdView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdDisplayed(final MaxAd ad) {}
            @Override
            public void onAdHidden(final MaxAd ad) {}
            @Override
            public void onAdClicked(final MaxAd ad) {}
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {}
            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
        };
        mbAdView.setListener(adViewAdListener);
        mbAdView.setVisibility(View.GONE);
        // The adaptive banner height from MAX is in dp and is converted to pixels here.
        int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
        mbAdView.setLayoutParams( new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        LinearLayout linearLayout = findViewById(R.id.adView);
        linearLayout.addView(mbAdView);
        mbAdView.loadAd();

    }

    /**
     * Initializes ironSource with the stored key, using the advertiser id as the user id, and then
     * creates, attaches and loads a banner. The init call comes before createBanner and
     * loadBanner.
     */
    public void loadIronSourceBanner() {

        String advertisingId = IronSource.getAdvertiserId(this);

        PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext());
        IronSource.setUserId(advertisingId);
        IronSource.init(this, preferenceStore.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        final LinearLayout ironSourceContainer = (LinearLayout)findViewById(R.id.adView);

        final IronSourceBannerLayout banner = IronSource.createBanner(this,ISBannerSize.BANNER);
        ironSourceContainer.addView(banner);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // Remove the failed banner from its container
                AllFullScreenCategoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ironSourceContainer.removeAllViews();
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

        //load ad into the created banner
        IronSource.loadBanner(banner);

    }

    @Override
    public void onBackPressed() {

        // A non-null "from" extra means the screen was opened from outside the normal stack, so
        // back starts MainActivity and finishes this one. Otherwise the default back action runs.
        // Both paths use the same back animation.
        if(source != null){
            Intent intent = new Intent(AllFullScreenCategoryActivity.this, MainActivity.class);
            startActivitySafely(AllFullScreenCategoryActivity.this,intent);
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras; getInt("id") gives 0 when the key is absent.
        Bundle extra = getIntent().getExtras();
        // settings must exist before any response arrives, because both loaders read
        // ADMIN_NATIVE_TYPE through it.
        settings = new PreferenceStore(getApplicationContext());
        language = settings.getString("LANGUAGE_DEFAULT");
        categoryId = extra.getInt("id");
        source = extra.getString("from");
        title = extra.getString("title");
        image = extra.getString("image");

        setContentView(R.layout.activity_all_full_screen_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The category name from the "title" extra, followed by a fixed suffix.
        toolbar.setTitle(title + " Fullscreen videos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupViews();
        loadVideos();
        // Banner loading is independent of the list and can run while the first page request is
        // pending.
        loadBanner();
        setupRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both sort items discard the list, reset the paging state and reload from page 0.
        // "created" shows the latest videos and "downloads" the most popular.
        switch (id){
            case R.id.nav_latest:
                sortOrder = "created";
                this.items.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                loadVideos();
                return true;
            case R.id.nav_popular:
                sortOrder = "downloads";
                this.items.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                loadVideos();
                return true;
            // The toolbar's up arrow follows the same rule as onBackPressed.
            case android.R.id.home:
                if(source != null){
                    Intent intent = new Intent(AllFullScreenCategoryActivity.this, MainActivity.class);
                    startActivitySafely(AllFullScreenCategoryActivity.this,intent);
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                    finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();

        // ironSource is told about pause and resume on every lifecycle change, even when no
        // ironSource banner was loaded.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Logs a debug line, ignores a null intent and otherwise starts the activity from the given
     * context.
     */
    public static void startActivitySafely(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Pull-to-refresh and the error screen's "Try again" button share one listener, so both clear
     * the list, reset page, adCounter and canLoadMore, and reload from the first page.
     */
    public void setupRefresh(){

        // Setup refresh listener which triggers new data loading; "Try again" reloads the same way
        SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                items.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                loadVideos();
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refresh);
        tryAgainButton.setOnClickListener(v -> refresh.onRefresh());

    }
}
