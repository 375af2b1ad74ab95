/*
 * Builds a scrolling home feed: one request loads page zero (slides, categories, fullscreen items
 * and statuses), and later pages of statuses are appended as the user scrolls down. Native-ad
 * placeholder rows are inserted between statuses. onCreateView must read the preferences and
 * language before initViews builds the views, adapter and scroll listener, and setListeners wires
 * refresh and retry before the first fetch. The row lists, adCounter, currentPage and hasMoreItems
 * are shared by the fetch callbacks, the scroll listener and the reset handlers. Each change to
 * the lists is followed by adapter.notifyDataSetChanged.
 */
package app.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter;
import api.ApiClient;
import api.ApiService;
import dialog.LoadingDialog;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Category;
import valbevex.songs.video.model.DataObj;
import valbevex.songs.video.model.Status;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Fullscreen entries from page zero, each given view type 1 as it is added.
     */
    public List fullscreenList = new ArrayList<>();
    /**
     * Holds at most eight categories, plus one trailing null entry when the server sends more than
     * eight.
     */
    public List categories = new ArrayList<>();
    /**
     * Scroll metrics written by the scroll listener on each downward scroll.
     */
    public int totalItemCount;
    public int firstVisibleItem;
    public LinearLayout pageErrorLayout;
    public RecyclerView recyclerView;
    /**
     * Decided once in initViews from the preferences; the subscription flag can turn it back off.
     */
    public Boolean showAds = false;
    /**
     * Number of statuses between ad rows; the default 8 is replaced by ADMIN_NATIVE_LINES when ads
     * are configured.
     */
    public Integer adInterval = 8;
    public PreferenceStore preferences;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RelativeLayout loadMoreLayout;
    /**
     * Recycler rows: real statuses mixed with placeholder Status objects that carry only a view
     * type.
     */
    public List items = new ArrayList<>();
    public List slides = new ArrayList<>();
    public StatusAdapter adapter;
    /**
     * Counts shown statuses since the last ad row; it carries over between pages and is reset only
     * by refresh or retry.
     */
    public Integer adCounter = 0;
    /**
     * Index of the next page loadMore requests: 0 before page zero arrives, then 1, and one higher
     * after each non-empty page.
     */
    public Integer currentPage = 0;
    /**
     * Gate against duplicate paging requests: cleared just before loadMore and set again only
     * after a successful non-empty page.
     */
    public boolean hasMoreItems = true;
    public int visibleItemCount;
    public LinearLayoutManager layoutManager;
    public LoadingDialog loadingDialog;
    public LinearLayout loadingLayout;
    public Button tryAgainButton;
    public View rootView;

    public Integer initialOffset = 0;

    /**
     * Replaced in onCreateView by the LANGUAGE_DEFAULT preference and sent with every request.
     */
    public String language = "0";

    public boolean loading = false;


    public HomeFragment() {
        // Required empty public constructor
    }

    public final void initViews() {

        // Ads are on for any ADMIN_NATIVE_TYPE other than "FALSE"; a non-numeric
        // ADMIN_NATIVE_LINES makes parseInt throw NumberFormatException here.
        if (!preferences.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            showAds = true;
            adInterval = Integer.parseInt(preferences.getString("ADMIN_NATIVE_LINES"));
        }

        // Checked after the admin setting, so a subscriber never gets ad rows whatever the
        // configuration says.
        if (new PreferenceStore(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE")) {
            showAds = false;
        }

        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        tryAgainButton = rootView.findViewById(R.id.button_try_again);
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refreshl_status_fragment);
        pageErrorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        loadingLayout = rootView.findViewById(R.id.linear_layout_load_status_fragment);
        recyclerView = rootView.findViewById(R.id.recycler_view_status_fragment);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        loadingDialog = new LoadingDialog.Builder(getActivity()).setTargetView(this.recyclerView).setLayout(R.layout.dialog_view).build();

        adapter = new StatusAdapter(items, categories, getActivity(), loadingDialog, slides, fullscreenList, 0, "", "", "home");

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Only downward scrolls can trigger paging; upward or horizontal movement is
                // ignored.
                if (dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is in view; for example 5 visible children starting
                    // at position 15 with 20 items gives 20 >= 20, which triggers loadMore.
                    if (hasMoreItems && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the call so further scroll events during the request do
                        // not start a second one.
                        hasMoreItems = false;
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Returns true unless either the status author or the status itself is flagged "TRUE" in
     * preferences, under keys built from the user id and the status id.
     */
    public boolean isNotReported(Status status) {
        PreferenceStore ps = new PreferenceStore(getActivity().getApplicationContext());
        return !ps.getString("user_reported_" + status.getUserid()).equals("TRUE") && !ps.getString("status_reported_" + status.getId()).equals("TRUE");
    }

    /**
     * Loads page zero: slides, categories, fullscreen items and the first statuses. Each section
     * present adds one marker row in the fixed order slides, categories, fullscreen, then
     * statuses. A network failure shows the error layout, as an unsuccessful response does.
     */
    public void loadHomeData() {

        swipeRefreshLayout.setRefreshing(true);

        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call call = service.getFirstByLanguage(language);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // An answer that comes after the screen is gone has no activity to show it in.
                if (!isAdded()) return;

                // Called for every response, successful or not, before its content is examined.
                ApiClient.checkResponse(getActivity(), response);

                if (response.isSuccessful()) {

                    // If all four sections are empty, both the list and the error layout are
                    // hidden, which leaves a blank screen.
                    if (((DataObj) response.body()).getCategories().size() != 0 || ((DataObj) response.body()).getSlides().size() != 0 || ((DataObj) response.body()).getFullscreen().size() != 0 || ((DataObj) response.body()).getStatus().size() != 0) {

                        for (int x = 0; x < ((DataObj) response.body()).getSlides().size(); x++) {
                            slides.add(((DataObj) response.body()).getSlides().get(x));
                        }

                        if (((DataObj) response.body()).getSlides().size() > 0) {
                            // Each section adds one placeholder row only when it is non-empty:
                            // type 8 for slides, 1 for categories and 10 for fullscreen.
                            items.add(new Status().setViewType(8));
                        }

                        for (int x = 0; x < ((DataObj) response.body()).getCategories().size(); x++) {

                            Category category = null;

                            // after eight categories a null entry is added and the rest is skipped
                            if (x >= 8) {
                                categories.add(category);
                                break;
                            }
                            categories.add(((DataObj) response.body()).getCategories().get(x));
                        }

                        if (((DataObj) response.body()).getCategories().size() > 0) {
                            items.add(new Status().setViewType(1));
                        }

                        for (int x = 0; x < ((DataObj) response.body()).getFullscreen().size(); x++) {
                            fullscreenList.add(((DataObj) response.body()).getFullscreen().get(x).setViewType(1));
                        }

                        if (((DataObj) response.body()).getFullscreen().size() > 0) {
                            items.add(new Status().setViewType(10));
                        }

                        for (int x = 0; x < ((DataObj) response.body()).getStatus().size(); x++) {

                            // Reported statuses are dropped and do not advance adCounter.
                            if (isNotReported(((DataObj) response.body()).getStatus().get(x))) {

                                items.add(((DataObj) response.body()).getStatus().get(x));

                                // a native ad row follows every adInterval statuses
                                if (showAds) {
                                    // With adInterval 3, an ad row follows the 3rd, 6th, 9th shown
                                    // status; the counter resets even when the type is neither
                                    // ADMOB (view type 11) nor MAX (view type 13), and then no row
                                    // is added.
                                    adCounter++;
                                    if (adCounter.equals(adInterval)) {
                                        adCounter = 0;
                                        if (preferences.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if (preferences.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }

                        }
                        // Moves currentPage from 0 to 1, so the first loadMore asks for page 1.
                        currentPage++;
                        hasMoreItems = true;
                        adapter.notifyDataSetChanged();

                        pageErrorLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        pageErrorLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Unsuccessful responses show the error layout, whose try-again button reloads
                    // page zero.
                    pageErrorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                pageErrorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Appends the next page of statuses ordered by "created". Every answer hides the load-more
     * indicator; an unsuccessful response or an empty page leaves hasMoreItems false, which ends
     * paging.
     */
    public void loadMore() {

        // The indicator is hidden again by every answer, whether it succeeds, fails or is empty.
        loadMoreLayout.setVisibility(View.VISIBLE);

        ApiService service = ApiClient.getClient().create(ApiService.class);
        // Requests the page held in currentPage; the page is counted as done only after a
        // non-empty reply.
        Call call = service.getAllStatuses(currentPage, "created", language);

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!isAdded()) return;

                if (response.isSuccessful()) {

                    // An empty page leaves hasMoreItems false, so scrolling never requests again
                    // until refresh or retry.
                    if (((List) response.body()).size() != 0) {

                        for (int x = 0; x < ((List) response.body()).size(); x++) {

                            if (isNotReported(((List<Status>) response.body()).get(x))) {
                                // Uses the same report filter and ad cadence as page zero,
                                // continuing adCounter from where that page stopped.
                                items.add(((List<Status>) response.body()).get(x));
                                if (showAds) {
                                    adCounter++;
                                    if (adCounter.equals(adInterval)) {
                                        adCounter = 0;
                                        if (preferences.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                            items.add(new Status().setViewType(11));
                                        }
                                        if (preferences.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                            items.add(new Status().setViewType(13));
                                        }
                                    }
                                }
                            }

                        }

                        adapter.notifyDataSetChanged();
                        currentPage++;
                        hasMoreItems = true;

                    }
                }
                loadMoreLayout.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Must be set before initViews, which reads the ad settings through this field.
        preferences = new PreferenceStore(getActivity().getApplicationContext());
        language = preferences.getString("LANGUAGE_DEFAULT");

        // Views must exist before setListeners attaches to them and before loadHomeData touches
        // the refresh indicator.
        initViews();
        setListeners();
        loadHomeData();

        return rootView;
    }

    public final void setListeners() {
        // Clears every list and resets the counters and the page so page zero is rebuilt from
        // scratch; the notify before the fetch removes the old rows at once.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fullscreenList.clear();
                categories.clear();
                items.clear();
                slides.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                currentPage = 0;
                hasMoreItems = true;
                loadHomeData();
            }
        });

        // Performs the same full reset as pull-to-refresh, then retries page zero.
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullscreenList.clear();
                categories.clear();
                items.clear();
                slides.clear();
                adapter.notifyDataSetChanged();
                adCounter = 0;
                currentPage = 0;
                hasMoreItems = true;
                loadHomeData();
            }

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false leaves every menu selection to other handlers.
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
}
