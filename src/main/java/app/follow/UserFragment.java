/*
 * Shows one user's statuses in a paged vertical list. onCreateView reads the arguments and
 * preferences, builds the views, registers the listeners and calls refresh. refresh fetches a
 * fullscreen list into topItems and then, whether that call succeeds or fails, calls loadStatuses
 * for the first page of items. Scrolling near the end calls fetchNextPage, which appends the next
 * page. The callbacks share page, adCounter and canLoadMore with the swipe and retry handlers,
 * which reset them before calling refresh. The user's own profile uses the "ByMe" endpoints; any
 * other user uses the "created" endpoints with the saved language.
 */
package app.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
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

import valbevex.songs.video.R;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.model.Status;

import dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserFragment extends Fragment {

    /**
     * Set to -1 when the stored id cannot be parsed, then compared with userId to pick the
     * endpoints.
     */
    public int currentUserId;
    /**
     * Filled from the fullscreen call, with each entry given view type 1.
     */
    public List topItems = new ArrayList<>();
    /**
     * Holds statuses plus marker rows: type 10 separates them from topItems, and types 11 and 13
     * are ad slots.
     */
    public List items = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public StatusAdapter adapter;
    public LinearLayout loadingLayout, errorLayout;
    public Button tryAgainButton;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout loadMoreLayout;
    public Integer userId;
    public String userName, userImage;
    /**
     * Zero-based page index passed to every status call. It advances only after a non-empty page,
     * so an empty page keeps the same index.
     */
    public Integer initialPage = 0, page = 0;
    public String type, language;
    public int totalCount, visibleCount, firstVisible;
    public Boolean defaultShowAds = false, showAds = false;
    /**
     * Gates the scroll listener. It is cleared before fetchNextPage and set again only after a
     * non-empty page, so only one page request runs at a time.
     */
    public boolean canLoadMore = true;
    public LoadingDialog adDialog;
    public View rootView;
    /**
     * adInterval is replaced from preferences when ads are on. adCounter counts statuses since the
     * last ad slot and carries across pages.
     */
    public Integer adInterval = 8, adCounter = 0;
    public PreferenceStore settings;

    public UserFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Bundle.getString returns null and getInt returns 0 for a missing key, so a fragment
        // created without "user" loads user 0.
        settings = new PreferenceStore(getActivity().getApplicationContext());

        userName = getArguments().getString("name");
        userImage = getArguments().getString("image");
        userId = getArguments().getInt("user");
        type = getArguments().getString("type");
        try {
            // parseInt throws on a null or non-numeric id, and the catch falls back to -1.
            currentUserId = Integer.parseInt(settings.getString("ID_USER"));
        } catch (Exception e) {
            currentUserId = -1;
        }

        language = settings.getString("LANGUAGE_DEFAULT");

        rootView = inflater.inflate(R.layout.fragment_user, container, false);
        // initViews must run first, because setListeners and refresh use the views and adapter it
        // creates.
        initViews(rootView);

        setListeners();
        refresh();

        return rootView;
    }

    public void initViews(View v) {

        // This local instance shadows the settings field; both read the same preferences.
        PreferenceStore settings = new PreferenceStore(getActivity().getApplicationContext());

        // Any value other than "FALSE" turns ads on. parseInt on the interval setting is not
        // guarded, so a non-numeric value throws here.
        if (!settings.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            showAds = true;
            adInterval = Integer.parseInt(settings.getString("ADMIN_NATIVE_LINES"));
        }

        // Checked after the ad type, so a subscribed user gets no ad rows even when an ad type is
        // set.
        if (settings.getString("SUBSCRIBED").equals("TRUE")) {
            showAds = false;
        }

        loadMoreLayout = v.findViewById(R.id.relative_layout_load_more);
        tryAgainButton = v.findViewById(R.id.button_try_again);
        swipeRefresh = v.findViewById(R.id.swipe_refreshl_search_fragment);

        errorLayout = v.findViewById(R.id.linear_layout_page_error);

        loadingLayout = v.findViewById(R.id.linear_layout_load_search_fragment);
        recyclerView = v.findViewById(R.id.recycler_view_search_fragment);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        adDialog = new LoadingDialog.Builder(getActivity())
                .setTargetView(recyclerView).setLayout(R.layout.dialog_view).build();
        // Receives the same items and topItems instances that the callbacks later change in place
        // before calling notifyDataSetChanged.
        adapter = new StatusAdapter(items, null, getActivity(), adDialog, null, topItems, userId, userName, userImage, "user");
        // Attach the adapter to the RecyclerView.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with the list hidden and the loading layout shown until loadStatuses answers.
        recyclerView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);
    }

    public void setListeners() {
        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears everything and resets paging and ad spacing, so refresh starts
                        // again from page 0 with no separator or ads left over.
                        topItems.clear();
                        items.clear();
                        adapter.notifyDataSetChanged();
                        page = 0;
                        adCounter = 0;
                        canLoadMore = true;
                        refresh();
                    }
                }
        );

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as the swipe handler, run from the error layout's retry button.
                topItems.clear();
                items.clear();
                adapter.notifyDataSetChanged();
                page = 0;
                adCounter = 0;
                canLoadMore = true;
                refresh();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // Scrolling down
                    visibleCount = layoutManager.getChildCount();
                    totalCount = layoutManager.getItemCount();
                    firstVisible = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore)
                        if ((visibleCount + firstVisible) >= totalCount) {
                            canLoadMore = false;
                            fetchNextPage();
                        }
                }
            }
        });
    }

    public void refresh() {

        swipeRefresh.setRefreshing(true);

        ApiService apiService =
                ApiClient.getClient().create(ApiService.class);

        Call<List<Status>> featuredStatusesCall;

        // The Integer userId is unboxed for this comparison. A currentUserId of -1 therefore
        // selects the other-user endpoints.
        if (userId == currentUserId) {
            featuredStatusesCall = apiService.getFullscreenByMe(page, userId);
        } else
            featuredStatusesCall = apiService.getFullscreenByUser("created", language, userId, page);

        featuredStatusesCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {

                // An error or an empty body leaves topItems as it was. loadStatuses runs in every
                // case, so the first status page loads even if this call fails.
                if (response.isSuccessful()) {


                    if (response.body().size() != 0) {

                        topItems.clear();

                        for (int i = 0; i < response.body().size(); i++) {
                            topItems.add(response.body().get(i).setViewType(1));

                        }
                    }
                }

                loadStatuses();

            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                loadStatuses();
            }
        });
    }

    public final void loadStatuses() {
        ApiService apiService =
                ApiClient.getClient().create(ApiService.class);

        Call<List<Status>> latestStatusesCall;

        // Same endpoint choice as refresh, using the current page, which is 0 after a reset.
        if (userId == currentUserId) {
            latestStatusesCall = apiService.getStatusesByMe(page, userId);
        } else
            latestStatusesCall = apiService.getStatusesByUser("created", language, userId, page);


        swipeRefresh.setRefreshing(true);

        latestStatusesCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A network failure hides the list and shows the error layout with its retry
                // button.
                recyclerView.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {


                // A type-10 separator is added ahead of this page's statuses only when fullscreen
                // items exist.
                if (topItems.size() > 0) {
                    items.add(new Status().setViewType(10));
                    adapter.notifyDataSetChanged();
                }

                if (response.isSuccessful()) {

                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {

                            items.add(response.body().get(i));

                            // Example with an interval of 8: an ad row follows the 8th and 16th
                            // status. If 5 statuses are counted at the end of this page, the first
                            // ad on the next page follows its 3rd status.
                            if (showAds) {
                                adCounter++;
                                if (adCounter.equals(adInterval)) {
                                    adCounter = 0;
                                    // "ADMOB" gives view type 11 and "MAX" gives 13, as on
                                    // later pages.
                                    if (settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                        items.add(new Status().setViewType(11));
                                    }
                                    if (settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                        items.add(new Status().setViewType(13));
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Paging advances and canLoadMore is reopened only when statuses arrived.
                        // An empty first page leaves canLoadMore as set by the reset.
                        page = page + 1;
                        canLoadMore = true;
                    }

                    // A successful empty page still shows the list, which may hold only the
                    // separator.
                    recyclerView.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
                // The refresh spinner stops on both success and HTTP error.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public final void fetchNextPage() {

        // The same loading layout used for the first load serves as the paging indicator. It is
        // hidden whatever the answer.
        loadingLayout.setVisibility(View.VISIBLE);

        ApiService apiService =
                ApiClient.getClient().create(ApiService.class);

        Call<List<Status>> latestStatusesCall;

        // page has already been advanced by the previous successful load, so this asks for the
        // following page.
        if (userId == currentUserId) {
            latestStatusesCall = apiService.getStatusesByMe(page, userId);
        } else
            latestStatusesCall = apiService.getStatusesByUser("created", language, userId, page);

        latestStatusesCall.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {

                // An HTTP error or an empty page leaves canLoadMore false, so scrolling requests
                // nothing more until a swipe or retry resets it.
                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            items.add(response.body().get(i));
                            if (showAds) {
                                adCounter++;
                                // Uses the shared adCounter, so ad spacing carries on from earlier
                                // pages.
                                if (adCounter.equals(adInterval)) {
                                    adCounter = 0;
                                    if (settings.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                                        items.add(new Status().setViewType(11));
                                    }
                                    if (settings.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                                        items.add(new Status().setViewType(13));
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page = page + 1;
                        canLoadMore = true;
                    }
                }
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                // A failed page only hides the indicator. No error view is shown, and items
                // already loaded stay visible.
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }
}
