/*
 * Shows a two-column grid of fullscreen video statuses that match a search query taken from the
 * launching intent, fetched page by page from the search endpoint. onCreate reads preferences,
 * builds the views, then loads the first page, the banner and the refresh hooks. loadItems fills
 * the list on first load or reset, and loadMore appends further pages when scrolling reaches the
 * end. Both drop reported statuses and insert native ad placeholders into the shared items list,
 * which the span lookup lays out. The paging state in page, hasMore and adIndex is reset together
 * before every reload, and the banner network is chosen from a stored preference unless the user
 * is subscribed.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import api.ApiClient;
import api.ApiService;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFullScreenSearchActivity extends AppCompatActivity {

    /**
     * Zero-based page index sent to searchFullscreen; it is incremented only after a successful,
     * non-empty page, so the first loadItems fetches page 0 and the first loadMore fetches page 1.
     */
    public Integer page = 0;
    /**
     * Replaced in onCreate by the stored LANGUAGE_DEFAULT value before any request is sent.
     */
    public String language = "0";
    /**
     * Sort key sent to the server; the options menu switches it between "created" and "downloads".
     */
    public String order = "created";
    public ImageView emptyImage;
    public Button tryAgainButton;
    public Boolean loading = false;
    public Integer previousPage=0;
    /**
     * Scratch values written by the scroll listener to decide whether the last item is on screen.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public LinearLayout errorLayout;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public StatusAdapter2 adapter;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout loadMoreLayout;
    /**
     * Backing list shared with the adapter, so every change must be followed by a notify call; it
     * holds real statuses with view type 2 and empty ad placeholder entries with view type 11 or
     * 13.
     */
    public List items = new ArrayList();
    public List unusedItems = new ArrayList();
    public LoadingDialog loadingDialog;
    public PreferenceStore prefs;
    public String query;
    /**
     * Gate for scroll-triggered paging: it is cleared before each loadMore and set again only when
     * a page returns items, so an empty page or a failed request stops paging until a refresh or
     * order change.
     */
    public boolean hasMore = true;

    /**
     * Counts kept statuses since the last ad slot and persists across pages, so ad spacing
     * continues across page boundaries; reset to 0 with page.
     */
    public Integer adIndex = 0;
    /**
     * Number of statuses between native ad slots, read from ADMIN_NATIVE_LINES when native ads are
     * on.
     */
    public Integer nativeLines = 8;
    public Boolean nativeAdsEnabled = false;
    /**
     * Holds the "from" extra; any non-null value makes back navigation open MainActivity instead
     * of popping the stack.
     */
    public String backTarget = null;

    /**
     * Only the exact string "TRUE" under SUBSCRIBED counts as subscribed.
     */
    public boolean isSubscribed() {
        PreferenceStore sessionManager = new PreferenceStore(this.getApplicationContext());
        String islogin = sessionManager.getString("SUBSCRIBED");
        if (islogin.equals("TRUE")) {
            return true;
        }
        return false;
    }

    public void initViews() {

        PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());
        String adType = prefs.getString("ADMIN_NATIVE_TYPE");

        // Any type other than "FALSE" turns native ads on, and then ADMIN_NATIVE_LINES must hold
        // an integer string or parseInt throws.
        if (!adType.equals("FALSE")) {
            nativeAdsEnabled=true;
            String lines = prefs.getString("ADMIN_NATIVE_LINES");
            nativeLines=Integer.parseInt(lines);
        }

        // Subscription overrides the native ad setting, so subscribers get a plain grid with no
        // placeholders.
        if (prefs.getString("SUBSCRIBED").equals("TRUE")) {
            nativeAdsEnabled=false;
        }

        emptyImage = findViewById(R.id.imageView_empty_category);
        loadMoreLayout = findViewById(R.id.relative_layout_load_more);
        tryAgainButton = findViewById(R.id.button_try_again);
        swipeRefresh = findViewById(R.id.swipe_refreshl_image_category);
        errorLayout = findViewById(R.id.linear_layout_page_error);
        recyclerView = findViewById(R.id.recycler_view_image_category);
        layoutManager = new GridLayoutManager(this, 2);

        if(nativeAdsEnabled) {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
            // every (nativeLines + 1)-th item is a native ad spanning both columns
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Matches the insertion rule in the loaders: with nativeLines 8, statuses fill
                    // positions 0 to 7 and the ad sits at position 8, where (8 + 1) % 9 == 0 gives
                    // it both columns.
                    return (position + 1) % (nativeLines + 1) == 0 ? 2 : 1;
                }
            });
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
        }

        // The loading dialog is bound to the recycler view, so initViews must run after
        // setContentView.
        loadingDialog = new LoadingDialog.Builder(this).setTargetView(recyclerView).setLayout(R.layout.dialog_view).build();
        adapter = new StatusAdapter2(items, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so scrolling up never triggers a page load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        // True once the last adapter position is on screen; for example, first
                        // visible 6 plus 4 visible children reaches a total of 10.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                            // Cleared before the request so that further scroll events do not fire
                            // duplicate loads while this page is in flight.
                            hasMore = false;
                            loadMore();
                        }
                    }
                }
            }
        });

    }

    public boolean isNotReported(Status status) {

        PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());

        // A report against the author hides all of that user's statuses and is checked before the
        // per-status flag.
        String userReported = prefs.getString("user_reported_" + status.getUserid());
        if (userReported.equals("TRUE")) {
            return false;
        } else {

            String isreported = prefs.getString("status_reported_" + status.getId());
            if (isreported.equals("TRUE")) {
                return false;
            } else {
                return true;
            }

        }
    }

    public void loadMore() {

        // Shows the footer spinner, which both callbacks hide again.
        loadMoreLayout.setVisibility(View.VISIBLE);

        final ApiService apiInterface = ApiClient.getClient().create(ApiService.class);
        Call<List<Status>> customCall = apiInterface.searchFullscreen(order,language,page,query);
        customCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                ApiClient.checkResponse(AllFullScreenSearchActivity.this,response);
                if (response.isSuccessful()) {

                    if(response.body().size()!=0) {
                        for(int i=0; i< response.body().size();i++) {
                            // Reported statuses are skipped and do not advance adIndex, so ad
                            // spacing counts only visible statuses.
                            if(isNotReported(response.body().get(i))) {
                                items.add(response.body().get(i).setViewType(2));
                                if (nativeAdsEnabled) {
                                    adIndex++;
                                    // After every nativeLines kept statuses the counter resets and
                                    // one placeholder is appended, with type 11 for ADMOB and type
                                    // 13 for MAX.
                                    if (adIndex.equals(nativeLines)) {
                                        adIndex = 0;
                                        // Reads the prefs field assigned in onCreate, not the
                                        // local instance from initViews, so onCreate must set
                                        // prefs before any load runs.
                                        if (prefs.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if (prefs.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        //load the next page
                        page++;
                        // Re-enables scroll paging only after a non-empty page; an empty page
                        // leaves hasMore false, which ends the list.
                        hasMore = true;
                    }

                }
                loadMoreLayout.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Does not reset page, hasMore or adIndex itself; the refresh and menu handlers reset them
     * before calling it.
     */
    public void loadItems(){

        swipeRefresh.setRefreshing(true);
        // Hides all three content states while the request runs, so only the refresh spinner is
        // visible.
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        final ApiService apiInterface = ApiClient.getClient().create(ApiService.class);
        Call<List<Status>> customCall = apiInterface.searchFullscreen(order,language,page,query);
        customCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                swipeRefresh.setRefreshing(false);
                ApiClient.checkResponse(AllFullScreenSearchActivity.this,response);
                if (response.isSuccessful()) {

                    if(response.body().size()!=0) {
                        // The old items are cleared only once a non-empty page arrives; an empty
                        // result leaves the list untouched and shows the empty image instead.
                        items.clear();
                        for(int i=0; i< response.body().size();i++) {
                            if(isNotReported(response.body().get(i))) {
                                items.add(response.body().get(i).setViewType(2));
                                if (nativeAdsEnabled) {
                                    adIndex++;
                                    if (adIndex.equals(nativeLines)) {
                                        adIndex = 0;
                                        if (prefs.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if (prefs.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();

                        //load the next page
                        page++;

                        // Set here, but the scroll listener is driven by hasMore rather than this
                        // flag.
                        loading = true;

                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);

                    } else {

                        emptyImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);

                    }

                } else {

                    // A non-successful HTTP response shows the error layout, whose try-again
                    // button runs the same reset-and-reload as a swipe refresh.
                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A network failure clears the spinner and shows the same error layout as a
                // non-successful response.
                swipeRefresh.setRefreshing(false);
                emptyImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Uses the smart banner size and the stored AdMob unit id, and adds the view to the adView
     * container.
     */
    public void loadAdMobBanner(){
        PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());
        LinearLayout adLayout = findViewById(R.id.adView);
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(prefs.getString("ADMIN_BANNER_ADMOB_ID"));
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadBanner() {
        // Exactly one network is loaded, chosen by ADMIN_BANNER_TYPE; an unrecognised value or a
        // subscribed user means no banner.
        if(!isSubscribed()) {
            PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());
            if(prefs.getString("ADMIN_BANNER_TYPE").equals("ADMOB")) {
                loadAdMobBanner();
            }
            if(prefs.getString("ADMIN_BANNER_TYPE").equals("APPLOVIN")) {
                loadAppLovinBanner();
            }
            if(prefs.getString("ADMIN_BANNER_TYPE").equals("MAX")) {
                loadMaxBanner();
            }
            if(prefs.getString("ADMIN_BANNER_TYPE").equals("IS")) {
                loadIronSourceBanner();
            }
        }
    }
    public final void loadAppLovinBanner() {

        final AppLovinAdView appLovinAdView = new AppLovinAdView( AppLovinAdSize.BANNER,AllFullScreenSearchActivity.this);

        // The banner is 90dp tall on tablets and 50dp otherwise, converted to pixels for the
        // layout params.
        final int heightPx = AppLovinSdkUtils.dpToPx(this, AppLovinSdkUtils.isTablet(this) ? 90 : 50 );

        appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                heightPx));
        // Kept hidden until adReceived, so a failed load leaves no empty gap in the layout.
        appLovinAdView.setVisibility(View.GONE);

        appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT,heightPx ));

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

        ((LinearLayout) findViewById(R.id.adView)).addView(appLovinAdView);
        appLovinAdView.loadNextAd();
    }


    public void loadIronSourceBanner() {
        String advertisingId = IronSource.getAdvertiserId(this);
        PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());
        IronSource.setUserId(advertisingId);
        // Initialises IronSource for banners, using the stored ADMIN_BANNER_ADMOB_ID value as the
        // key, before the banner is created and loaded.
        IronSource.init(this, prefs.getString("ADMIN_BANNER_ADMOB_ID"), IronSource.AD_UNIT.BANNER);
        LinearLayout adViewLayout = findViewById(R.id.adView);
        IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
        adViewLayout.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                banner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                // Removes the banner container's children through runOnUiThread, because view
                // changes must happen on the main thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        adViewLayout.removeAllViews();
                    }
                });
                String error = ironSourceError.getErrorMessage();
            }

            @Override
            public void onBannerAdClicked() { }

            @Override
            public void onBannerAdScreenPresented() { }

            @Override
            public void onBannerAdScreenDismissed() { }

            @Override
            public void onBannerAdLeftApplication() { }
        });
        IronSource.loadBanner(banner);
    }

    public void loadMaxBanner() {

        PreferenceStore prefs = new PreferenceStore(this.getApplicationContext());
        final MaxAdView maxAdView = new MaxAdView(prefs.getString("ADMIN_BANNER_ADMOB_ID"), this);
        MaxAdViewAdListener listener = new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                maxAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {

            }
        };
        maxAdView.setListener(listener);
        // Hidden until onAdLoaded makes it visible, so a failed load leaves the container empty.
        maxAdView.setVisibility(View.GONE);
        final int heightPx = MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight();
        final int heightDp = AppLovinSdkUtils.dpToPx( this, heightPx );
        maxAdView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightDp ) );
        ((LinearLayout) findViewById(R.id.adView)).addView(maxAdView);
        maxAdView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Opened with a "from" extra, back goes to MainActivity and finishes this screen;
        // otherwise it performs the normal back behaviour. Both paths use the custom back
        // animation.
        if(backTarget!=null) {
            Intent i = new Intent(AllFullScreenSearchActivity.this, MainActivity.class);
            safedkStartActivity(this, i);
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
        Bundle bundle = getIntent().getExtras();
        // prefs must be assigned before initViews and loadItems, because the loaders read this
        // field when inserting ad placeholders.
        prefs = new PreferenceStore(this.getApplicationContext());
        language = prefs.getString("LANGUAGE_DEFAULT");
        query = bundle.getString("query");
        backTarget = bundle.getString("from");
        setContentView(R.layout.activity_all_full_screen_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar title is the raw query followed by a fixed suffix.
        toolbar.setTitle(query + " Fullscreen videos");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order matters: initViews creates swipeRefresh, the adapter and the other views that
        // loadItems and initRefresh use.
        initViews();
        loadItems();
        loadBanner();
        initRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Mirrors onBackPressed so the toolbar up arrow and the system back button behave
                // the same way.
                if(backTarget!=null) {
                    Intent i = new Intent(AllFullScreenSearchActivity.this, MainActivity.class);
                    safedkStartActivity(this, i);
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                    finish();
                } else {
                    super.onBackPressed();
                    overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                }
                return true;

            case R.id.nav_latest:
                order = "created";
                // Changing the order clears the grid immediately and resets the page, ad counter
                // and paging gate, so the reload starts from page 0 with fresh ad spacing.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 0 ;
                adIndex = 0 ;
                hasMore = true;
                loadItems();
                return true;

            case R.id.nav_popular:
                order = "downloads";
                items.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                adIndex = 0 ;
                hasMore = true;
                loadItems();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order, menu);
        return true;
    }

    public void initRefresh() {
        SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh performs the same full reset as an order change, keeping the current
                // order.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 0 ;
                adIndex = 0 ;
                hasMore = true;
                loadItems();
            }
        };
        swipeRefresh.setOnRefreshListener(refresh);
        // The error screen's retry reuses the refresh listener, so it also resets paging before
        // reloading.
        tryAgainButton.setOnClickListener(v -> refresh.onRefresh());
    }

    // Logs the call through SafeDK before starting the activity; a null intent is ignored.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards activity lifecycle changes to IronSource, which the SDK needs while its banner
        // is shown.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
