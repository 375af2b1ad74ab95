/*
 * Shows a two-column, paginated grid of full-screen video statuses fetched from the API. It drops
 * items the user has reported and can insert native-ad placeholder items between videos. onCreate
 * calls setupViews, refreshVideos, loadBanner and setupRefresh in that order, and setupViews must
 * run first because the later steps use the views and adapter it creates. refreshVideos loads the
 * first page and replaces the list, while the scroll listener calls loadMore to append later
 * pages. Both share page, adCounter, canLoadMore and the videos list the adapter displays.
 * Swipe-to-refresh, the retry button and the sort menu reset that shared state before reloading,
 * and a stored setting picks one of four banner networks unless the user is subscribed.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;
import api.ApiService;

import adapter.StatusAdapter2;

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

public class AllPortaitVideosActivity extends AppCompatActivity  {
    /**
     * Backing list handed to StatusAdapter2. It holds videos (view type 2) and ad placeholders (11
     * or 13), and is changed in place so the adapter sees updates after notifyDataSetChanged.
     */
    public List videos = new ArrayList<>();
    public List extraItems = new ArrayList<>();
    public ImageView emptyImage;
    /**
     * Next page number to request. It starts at 0 and goes up by one after each successful
     * non-empty response.
     */
    public Integer page= 0;
    /**
     * Value of the "from" intent extra. When it is non-null, Back opens MainActivity instead of
     * just closing this screen.
     */
    public String returnTarget = null;
    /**
     * Counts visible videos added since the last ad slot. It goes back to 0 when it reaches
     * adInterval, and on refresh or sort change.
     */
    public Integer adCounter = 0;
    /**
     * Number of videos between ad slots. The default is 8, and setupViews replaces it with twice
     * the stored line count, so "3" gives 6.
     */
    public Integer adInterval = 8;
    public RelativeLayout loadMoreLayout;
    public String language = "0";
    public PreferenceStore configStore;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public StatusAdapter2 videoAdapter;
    public Button retryButton;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout errorLayout;
    public String sortOrder = "created";
    public Boolean hasLoaded = false;
    /**
     * Scroll metrics refreshed by the scroll listener on each downward scroll to decide when the
     * end of the list is reached.
     */
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public Integer pendingCount = 0;
    /**
     * Stops the scroll listener from starting a second loadMore while one is running. Only a
     * successful non-empty page sets it back to true, so an empty page or a failure leaves paging
     * off until a refresh or sort change.
     */
    public boolean canLoadMore = true;
    /**
     * Decides whether ad placeholders are inserted and whether the grid uses the spanning lookup;
     * setupViews sets it once.
     */
    public Boolean showNativeAds = false;

    /**
     * Returns true only when the stored "SUBSCRIBED" value equals "TRUE" exactly, with case
     * counting.
     */
    public boolean isSubscribed()
    {
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        boolean subscribed = false;
        String value = configStore.getString("SUBSCRIBED");
        if(value.equals("TRUE"))
        {
            subscribed = true;
        } else
        {
            subscribed = false;
        }

        return subscribed;
    }

    /**
     * Reads the ad settings, binds the views, builds the grid manager and adapter, and installs
     * the infinite-scroll listener. It must run before refreshVideos, which uses the views and
     * adapter created here.
     */
    public void setupViews()
    {
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        String nativeType = configStore.getString("ADMIN_NATIVE_TYPE");
        {
            // Any stored native type other than "FALSE" turns ads on. The stored line count must
            // then parse as an integer, or parseInt throws NumberFormatException.
            if(!nativeType.equals("FALSE"))
            {
                showNativeAds = true;
                String line = configStore.getString("ADMIN_NATIVE_LINES");
                int lineInt = Integer.parseInt(line);
                // An ad takes a full row across both columns, so lines times two videos fill that
                // many rows between ads; for example, "4" gives 8.
                adInterval = lineInt * 2;
            }
        }

        // A subscription turns ads off again, but adInterval keeps the value computed above.
        if(configStore.getString("SUBSCRIBED").equals("TRUE"))
        {
            showNativeAds = false;
        }
        emptyImage = findViewById(R.id.imageView_empty_category);
        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        retryButton = findViewById(R.id.button_try_again);

        //Swipe down to refresh
        swipeRefresh = findViewById(R.id.swipe_refreshl_image_category);
        //Error page
        errorLayout = findViewById(R.id.linear_layout_page_error);
        //Recycler view
        recyclerView = findViewById(R.id.recycler_view_image_category);

        // Both branches below replace this manager, so only their settings take effect.
        layoutManager = new GridLayoutManager(this, 2);
        if(showNativeAds)
        {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false);
            // Native ad items span both columns
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Gives a full-width span at 0-based positions adInterval, 2*adInterval+1 and
                    // so on. With adInterval 8, positions 8 and 17 get span 2 because (8+1)%9 and
                    // (17+1)%9 are 0. This lines up with the one placeholder inserted after each
                    // adInterval videos.
                    return (position + 1) % (adInterval + 1) == 0 ? 2 : 1;
                }
            });
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, LinearLayoutManager.VERTICAL, false);
        }
        
            //Progress dialog
            loadingDialog = new LoadingDialog.Builder(AllPortaitVideosActivity.this)
                    .setTargetView(recyclerView)
                    .setLayout(R.layout.dialog_view)
                    .build();

        videoAdapter = new StatusAdapter2(videos, AllPortaitVideosActivity.this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Only downward scrolls check whether another page is needed.
                    if (dy > 0) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        if (canLoadMore) {
                            // Fires when the last visible child reaches the end of the data; for
                            // example, 6 children from position 14 out of 20 items gives 20 >= 20.
                            // canLoadMore is cleared first so later scroll events don't start
                            // duplicate requests.
                            if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                                canLoadMore = false;
                                loadMore();
                            }
                        }
                    }
                }
            });
    }



    /**
     * A status is hidden when its author is marked reported under "user_reported_<userid>" or the
     * status itself under "status_reported_<id>". Both values must differ from "TRUE" for it to
     * show.
     */
    public boolean isStatusVisible(Status status)
    {
        boolean show_status = false;
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());

        if(!configStore.getString("user_reported_" + status.getUserid()).equals("TRUE"))
        {
            if(!configStore.getString("status_reported_" + status.getId()).equals("TRUE"))
            {
                show_status = true;
            }
        }
        return show_status;
    } 

    /**
     * Requests the current page with the current sort order and language, appends the visible
     * results to videos, and shows the load-more spinner while the request is running.
     */
    public void loadMore()
    {
        loadMoreLayout.setVisibility(View.VISIBLE);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<Status>> callMore = apiService.getFullscreenStatuses(page, sortOrder,language);

        callMore.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> callMore, Response<List<Status>> response) {
                ApiClient.checkResponse(AllPortaitVideosActivity.this, response);
                if(response.isSuccessful()) {
                    // On an empty page, canLoadMore stays false, so scrolling no longer requests
                    // pages until a reset.
                    if(response.body().size() != 0) {
                        for(int i = 0; i < response.body().size(); i++)
                        {
                            if(isStatusVisible(response.body().get(i)))
                            {
                                // Each kept status is tagged with view type 2 so the adapter draws
                                // it as a video cell; setViewType returns the status, so it can be
                                // added directly.
                                videos.add(response.body().get(i).setViewType(2));
                                if(showNativeAds)
                                {
                                    // Insert a native ad item after every adInterval videos
                                    adCounter++;
                                    // The boxed counter is compared by value. When it reaches
                                    // adInterval, the code appends a type 11 placeholder for
                                    // "ADMOB" or a type 13 one for "MAX"; any other native type
                                    // appends nothing but still resets the counter.
                                    if(adCounter.equals(adInterval)) {
                                        adCounter = 0;

                                        // Uses the configStore field that onCreate sets, not a
                                        // local instance.
                                        if(configStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            videos.add(new Status().setViewType(11));
                                        }
                                        if(configStore.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            videos.add(new Status().setViewType(13));
                                        }
                                    
                                    }
                                }
                            }
                        }
                            videoAdapter.notifyDataSetChanged();
                        // The page advances only after a non-empty successful response, so the
                        // next scroll asks for the following page.
                        page++;
                        canLoadMore = true;
                    }

                }
                // Every response outcome, successful or not, hides the spinner.
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Status>> callMore, Throwable t) {
                // On a network failure the spinner is hidden, and canLoadMore stays false.
                loadMoreLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Loads page `page` and replaces the list. Callers reset page to 0 first, and in onCreate it
     * already starts at 0. A successful non-empty result shows the grid, an empty one shows the
     * empty image, and an unsuccessful response or failure shows the error layout.
     */
    public void refreshVideos()
    {
        // All three content views are hidden while loading, and each outcome below makes exactly
        // one of them visible again.
        swipeRefresh.setRefreshing(true);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<List<Status>> callLatest = apiService.getFullscreenStatuses(page, sortOrder,language);
        callLatest.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> callLatest, Response<List<Status>> response) {
                swipeRefresh.setRefreshing(false);
                ApiClient.checkResponse(AllPortaitVideosActivity.this, response);
                if(response.isSuccessful()) {
                    if(response.body().size() != 0) {

                        // The list is cleared only here, after a non-empty response. The callers
                        // also clear it before calling, so stale items are not shown if the reload
                        // comes back empty.
                        videos.clear();
                        for(int i = 0; i < response.body().size(); i++)
                        {
                            if(isStatusVisible(response.body().get(i)))
                            {
                                videos.add(response.body().get(i).setViewType(2));
                                if(showNativeAds)
                                {
                                    // Insert a native ad item after every adInterval videos
                                    adCounter++;
                                    if(adCounter.equals(adInterval)) {
                                        adCounter = 0;
                                        if(configStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            videos.add(new Status().setViewType(11));
                                        }
                                        if(configStore.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            videos.add(new Status().setViewType(13));
                                        }

                                    }
                                }
                            }
                        }
                        videoAdapter.notifyDataSetChanged();
                        // The page advances so the first loadMore asks for the next page, not this
                        // one again.
                        page++;

                        // Marks that at least one page has been shown.
                        hasLoaded = true;
                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    }else{
                        // A successful but empty response shows the empty image rather than the
                        // error page.
                        emptyImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    }

                } else{
                    // An unsuccessful HTTP response shows the error layout, whose retry button
                    // runs the refresh path.
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<Status>> callLatest, Throwable t) {
                // A network failure also stops the refresh indicator and shows the error layout.
                swipeRefresh.setRefreshing(false);
                emptyImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });

    }


    //Load admob banner
    public void loadAdMobBanner()
    {
        // Builds a smart-size AdMob banner with the unit id stored under "ADMIN_BANNER_ADMOB_ID",
        // starts the load and adds it to the adView container. The listener then sets it visible
        // once an ad loads.
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        final LinearLayout bannerContainer = findViewById(R.id.adView);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(configStore.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        bannerContainer.addView(adView);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadBanner()
    {
        // Subscribers get no banner at all.
        if(isSubscribed())
        {
            return;
        }
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        // Each check is an exact match on a different literal, so at most one banner loader runs;
        // an unmatched value loads none.
        if(configStore.getString("ADMIN_BANNER_TYPE").equals("ADMOB"))
        {
            loadAdMobBanner();
        }

        if(configStore.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN"))
        {
            loadAppLovinBanner();
        }

        if(configStore.getString("ADMIN_BANNER_TYPE").equals("MAX"))
        {
            loadMaxBanner();
        }

        if(configStore.getString("ADMIN_BANNER_TYPE").equals("IS"))
        {
            loadIronSourceBanner();
        }
        
    }

    /**
     * Height is 90dp on tablets and 50dp otherwise, converted to pixels; viewWidth holds that
     * height. The view stays hidden until adReceived and is hidden again on failure.
     */
    public final void loadAppLovinBanner() {
        AppLovinAdView appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, this);
        int viewWidth = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, viewWidth);

        appLovinAdView.setVisibility(View.GONE);
        appLovinAdView.setLayoutParams(params);
        appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                appLovinAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                appLovinAdView.setVisibility(View.GONE);
            }
        });

        LinearLayout bannerContainer = findViewById(R.id.adView);
        bannerContainer.addView(appLovinAdView);

        appLovinAdView.loadNextAd();
    }

    public void loadIronSourceBanner()
    {
        //Setup IronSource
        String advertiserId = IronSource.getAdvertiserId(this);
        // Sets the IronSource user id to the advertiser id and starts the SDK for banners only,
        // using the app key stored under "ADMIN_BANNER_ADMOB_ID".
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        IronSource.setUserId(advertiserId);
        IronSource.init(this, configStore.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        LinearLayout bannerContainer = findViewById(R.id.adView);

        // The banner is added to the container before loading. On failure the container is emptied
        // instead of leaving a blank slot.
        IronSourceBannerLayout banner = IronSource.createBanner(this,ISBannerSize.BANNER);

        bannerContainer.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                // This method gets invoked after banner ad has been loaded successfully
                banner.setVisibility(View.VISIBLE);

            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                // This method gets invoked when banner ad has been failed to load
                runOnUiThread(new Runnable() {
                      // The removal is posted with runOnUiThread so the view change runs on the
                      // main thread whichever thread delivers the callback.
                      public void run() {
                        bannerContainer.removeAllViews();
                    }
                });
                error.getErrorMessage();
            }

            @Override
            public void onBannerAdClicked() {
                // This method gets invoked when a user clicks on the banner ad
            }

            @Override
            public void onBannerAdScreenPresented() {
                // This method gets invoked when the banner ad UI is presented on the screen
            }

            @Override
            public void onBannerAdScreenDismissed() {
                // This method gets invoked right before the banner ad ui is dismissed from the screen
            }

            @Override
            public void onBannerAdLeftApplication() {
                // This method gets invoked when a user leaves the app.
            }
        });

        // Loading starts only after the listener is attached, so the load result reaches the
        // handlers above.
        IronSource.loadBanner(banner);
    }

    public void loadMaxBanner() {
        PreferenceStore configStore = new PreferenceStore(getApplicationContext());
        // The MAX banner uses the same "ADMIN_BANNER_ADMOB_ID" key as its ad unit id. It stays
        // hidden until onAdLoaded, and the empty failure handler leaves it hidden.
        MaxAdView adView = new MaxAdView(configStore.getString("ADMIN_BANNER_ADMOB_ID"), this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) { }

            @Override
            public void onAdHidden(MaxAd ad) { }

            @Override
            public void onAdClicked(MaxAd ad) { }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) { }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) { }

            @Override
            public void onAdExpanded(MaxAd ad) { }

            @Override
            public void onAdCollapsed(MaxAd ad) { }
        });

        adView.setVisibility(View.GONE);


        // Stretch to the width of the screen for banners to be fully functional
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Gets the adaptive banner height in dp for this device and converts it to pixels for the
        // layout height.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize( this ).getHeight() );

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, heightPx);
        adView.setLayoutParams(params);


        LinearLayout bannerContainer = findViewById(R.id.adView);
        bannerContainer.addView(adView);
        // Load the ad
        adView.loadAd();

    }


    @Override
    public void onBackPressed()
    {
        // When the caller passed a "from" extra, Back starts MainActivity and finishes this one.
        // Otherwise it uses the normal back behaviour; both paths use the same back animation.
        if(returnTarget != null) {
            Intent intent = new Intent(AllPortaitVideosActivity.this, MainActivity.class);
            startActivitySafely(this, intent);
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        }else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "from" extra and default language are read before setupViews and refreshVideos,
        // because the first request sends language.
        final Intent callerIntent = getIntent();
        returnTarget = callerIntent.getStringExtra("from");
        // Fills the configStore field that loadMore and refreshVideos read when choosing the ad
        // placeholder type.
        configStore = new PreferenceStore(getApplicationContext());
        language = configStore.getString("LANGUAGE_DEFAULT");
        // The layout must be set before any findViewById call in the helper methods below.
        setContentView(R.layout.activity_all_portait_videos);
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = "All Full screen videos";
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupViews();
        refreshVideos();
        loadBanner();
        setupRefresh();
    }



    /**
     * Swipe-to-refresh and the retry button share one listener. It resets page, adCounter and
     * canLoadMore so ad placement and paging restart from the first page.
     */
    public void setupRefresh()
    {
        //When refreshed, reload the list from the first page
        SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                videoAdapter.notifyDataSetChanged();
                videos.clear();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                refreshVideos();
            }
        };
        swipeRefresh.setOnRefreshListener(refresh);
        retryButton.setOnClickListener(v -> refresh.onRefresh());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_order, menu);
        return true;
    }

    /**
     * Home goes through onBackPressed, so it follows the same "from" logic. The two sort items set
     * sortOrder to "created" or "downloads", reset paging state as a refresh does, and reload.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.nav_latest: {
                sortOrder = "created";
                videos.clear();
                videoAdapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                refreshVideos();
            }
            return true;
            case R.id.nav_popular: {
                sortOrder = "downloads";
                videos.clear();
                videoAdapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                refreshVideos();
            }
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource is told about pause and resume whichever banner network is in use.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    /**
     * Logs a fixed tag through Logger, then starts the intent; a null intent is ignored and
     * nothing starts.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
