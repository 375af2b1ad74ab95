/*
 * Shows a logged-in user's feed of statuses from the accounts they follow, with a header of
 * followed users and fullscreen items, and native ad rows mixed in. A visibility hint, a swipe
 * refresh or the retry button resets the paging state and the three lists, then starts a chained
 * load: followed users, then fullscreen statuses, then the first feed page. Scrolling to the end
 * asks for the next page. The three lists are the same objects handed to the adapter, and page,
 * hasMore and adCounter are shared by all the callbacks. hasMore is cleared before each
 * scroll-triggered request and set again only when a non-empty page arrives.
 */
package app.follow;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter;

import api.ApiClient;
import api.ApiService;

import com.safedk.android.utils.Logger;

import dialog.LoadingDialog;

import valbevex.songs.video.R;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.model.Status;
import valbevex.songs.video.model.User;
import valbevex.songs.video.ui.Activities.LoginActivity;
import valbevex.songs.video.ui.Activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowFragment extends Fragment {
    // Magnitude suffixes for abbreviating large counts
    public static final NavigableMap<Long, String> SUFFIXES = new TreeMap<>();

    static {
        SUFFIXES.put(1000L, "k");
        SUFFIXES.put(1000000L, "M");
        SUFFIXES.put(1000000000L, "G");
        SUFFIXES.put(1000000000000L, "T");
        SUFFIXES.put(1000000000000000L, "P");
        SUFFIXES.put(1000000000000000000L, "E");
    }

    public LinearLayout loginMeLayout, errorLayout;
    public Button loginButton, retryButton;
    public RelativeLayout followLayout;
    /**
     * Becomes true only when the stored native ad type isn't "FALSE" and the user isn't
     * subscribed.
     */
    public Boolean showAds = false;
    /**
     * Gates scroll-triggered loading so that only one next-page request is started at a time.
     */
    public boolean hasMore = true;
    public RecyclerView recyclerView;
    /**
     * adCounter counts the statuses added since the last ad row and carries across pages.
     * adInterval keeps 8 unless the stored line count replaces it.
     */
    public Integer adCounter = 0, adInterval = 8;
    public PreferenceStore preferenceStore;
    public RelativeLayout loadMoreLayout;
    public String language;
    /**
     * Stops setUserVisibleHint from restarting the load chain each time the fragment becomes
     * visible.
     */
    public Boolean dataLoaded = false;
    public ImageView emptyFollowImage;
    public int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * A zero-based page index sent with every feed request. It only goes up after a non-empty
     * successful page.
     */
    public Integer page = 0, initialPage = 0;
    public Integer userId;
    /**
     * These lists are passed into the StatusAdapter constructor. Clearing them and calling
     * notifyDataSetChanged is how the shown list gets emptied.
     */
    public List statuses = new ArrayList();
    public List users = new ArrayList();
    public List adItems = new ArrayList();
    public SwipeRefreshLayout swipeRefresh;
    public View rootView;
    public LinearLayoutManager layoutManager;
    public StatusAdapter statusAdapter;
    public LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow, container, false);

        // The language has to be read before any request is built, because every API call sends
        // it.
        preferenceStore = new PreferenceStore(getActivity().getApplicationContext());
        language = preferenceStore.getString("LANGUAGE_DEFAULT");

        // initViews must run first, because setupListeners uses the views and the adapter that
        // initViews creates.
        initViews();
        setupListeners();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Loads at most once per visible hint until dataLoaded is reset. It is set right after the
        // chain starts, so the hint firing again while requests are still running does not start a
        // second chain.
        if (isVisibleToUser && !dataLoaded) {
            page = 0;
            hasMore = true;
            statuses.clear();
            users.clear();
            adItems.clear();
            statusAdapter.notifyDataSetChanged();
            loadFollowedUsers();
            dataLoaded = true;
        }
    }

    public void initViews() {
        // Any stored type other than "FALSE" turns ads on. The line count is parsed with
        // Integer.parseInt, which throws NumberFormatException on a non-numeric value.
        if (!preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("FALSE")) {
            showAds = true;
            adInterval = Integer.parseInt(preferenceStore.getString("ADMIN_NATIVE_LINES"));
        }

        // A subscription overrides the ad setting read above, whatever the stored native type is.
        if (new PreferenceStore(getActivity().getApplicationContext()).getString("SUBSCRIBED").equals("TRUE")) {
            showAds = false;
        }

        emptyFollowImage = rootView.findViewById(R.id.imageView_empty_follow);
        followLayout = rootView.findViewById(R.id.relative_layout_follow_fragment);
        swipeRefresh = rootView.findViewById(R.id.swipe_refreshl_follow_fragment);
        recyclerView = rootView.findViewById(R.id.recycle_view_follow_fragment);
        loadMoreLayout = rootView.findViewById(R.id.relative_layout_load_more);
        loginMeLayout = rootView.findViewById(R.id.linear_layout_follow_fragment_me);
        errorLayout = rootView.findViewById(R.id.linear_layout_page_error);
        retryButton = rootView.findViewById(R.id.button_try_again);
        loginButton = rootView.findViewById(R.id.button_login_nav_follow_fragment);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        loadingDialog = new LoadingDialog.Builder(getActivity())
                .setTargetView(swipeRefresh)
                .setLayout(R.layout.dialog_view)
                .build();
        // The adapter gets the feed list, the users and adItems lists for its header rows, and the
        // two fixed label strings.
        statusAdapter = new StatusAdapter(statuses, null, getActivity(), loadingDialog, false, false, users, adItems, "Subscription", "follow");
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(statusAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: 5 children shown, first visible at 15, 20
                // items in total gives 5 + 15 >= 20, so the next page is requested.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the call so later scroll events don't send the same
                            // page again. If the page comes back empty or fails, it stays false
                            // until a refresh or retry.
                            hasMore = false;
                            loadNextPage();
                        }
                    }
                }
            }
        });

        PreferenceStore preferenceStore = new PreferenceStore(getActivity().getApplicationContext());
        // userId is set only on this branch. For a logged-out user it stays null and the login
        // prompt replaces the feed layout.
        if (preferenceStore.getString("LOGGED").toString().equals("TRUE")) {
            userId = Integer.parseInt(preferenceStore.getString("ID_USER"));
            loginMeLayout.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
        } else {
            loginMeLayout.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.GONE);
        }


    }

    public final void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            hasMore = false;
                            loadNextPage();
                        }
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A full reset, including the ad counter, so the spacing of ad rows starts over
                // from the top of the new list.
                adCounter = 0;
                page = 0;
                hasMore = true;
                statuses.clear();
                users.clear();
                adItems.clear();
                statusAdapter.notifyDataSetChanged();
                loadFollowedUsers();
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resets the same state as a refresh. It is reached from the error layout,
                // which is shown after a failed or unsuccessful first-page request.
                page = 0;
                adCounter = 0;
                hasMore = true;
                statuses.clear();
                users.clear();
                adItems.clear();
                statusAdapter.notifyDataSetChanged();
                loadFollowedUsers();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MainActivity) getActivity()).prepareForLogin();
                // The host activity must be a MainActivity for the cast above, and prepareForLogin
                // runs before the login screen starts.
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivitySafely(FollowFragment.this, i);
            }
        });


    }

    private static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        // A null intent just returns, so nothing is started.
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    public final void loadFollowStatuses() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // In the chain this runs before any page has loaded, so the page sent is the reset value
        // 0.
        Call<List<Status>> call = apiService.getFollowingFullscreen(page, language, userId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                if (response.isSuccessful()) {
                    // A non-empty answer adds one marker row of view type 10 to the feed, and each
                    // returned status is tagged view type 1 and stored in adItems rather than in
                    // the feed.
                    if (response.body().size() != 0) {
                        statuses.add(new Status().setViewType(10));
                        for (int i = 0; i < response.body().size(); i++) {
                            adItems.add(response.body().get(i).setViewType(1));
                        }

                    }

                }

                // The first feed page is requested after success, an empty body, an unsuccessful
                // code or a failure alike.
                loadFirstPage();
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                loadFirstPage();
            }
        });

    }

    /**
     * Starts the load chain: followed users, then fullscreen statuses, then the first feed page.
     * Each step moves on after a success, an unsuccessful answer or a network failure, so the feed
     * can still appear when the earlier requests fail.
     */
    public void loadFollowedUsers() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // The user list comes from the stopFollowing call with the current userId, which is null
        // for a logged-out user.
        Call<List<User>> call = apiService.stopFollowing(userId);
        call.enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {
                if (response.isSuccessful()) {

                    if (response.body().size() > 0) {
                        // This marker row of view type 7 is added before the fullscreen marker of
                        // type 10. The cleared feed therefore begins with the users row, then the
                        // fullscreen row, then the statuses.
                        statuses.add(new Status().setViewType(7));
                        for (int i = 0; i < response.body().size(); i++) {
                            users.add(response.body().get(i));
                        }
                    }
                }
                // An unsuccessful answer moves on too, as a network failure does.
                loadFollowStatuses();
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                loadFollowStatuses();
            }
        });
    }

    public final void loadFirstPage() {
        // Hides any earlier error and shows the refresh spinner until one of the callbacks below
        // stops it.
        errorLayout.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(true);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<Status>> call = apiService.getFollowingStatuses(page, language, userId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                // An answer that comes after the screen is gone has no activity to show it in.
                if (!isAdded()) return;

                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {

                            // Statuses whose author or id was reported on this device are skipped,
                            // and they don't count toward the ad interval.
                            if (isNotReported(response.body().get(i))) {
                                statuses.add(response.body().get(i));

                                if (showAds) {
                                    // With an interval of 8, an ad row follows every eighth kept
                                    // status. If 5 are kept on this page, the counter stays at 5,
                                    // and the ad lands after the third kept status of the next
                                    // page.
                                    adCounter++;
                                    if (adCounter.equals(adInterval)) {
                                        adCounter = 0;

                                        // The row type depends on the stored native type string.
                                        // If that string matches neither value, the counter still
                                        // resets but no ad row is added.
                                        if (preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB"))
                                            statuses.add(new Status().setViewType(11));
                                        if (preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("MAX"))
                                            statuses.add(new Status().setViewType(13));

                                    }
                                }
                            }
                        }
                        // The page advances only here, so a refresh after an empty first answer
                        // asks for page 0 again.
                        page++;
                        dataLoaded = true;
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        emptyFollowImage.setVisibility(View.GONE);
                    } else {

                        // An empty first page hides the whole list, header rows included, and
                        // shows the empty image instead.
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        emptyFollowImage.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A non-2xx answer shows the error layout and its retry button.
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    emptyFollowImage.setVisibility(View.GONE);
                }
                statusAdapter.notifyDataSetChanged();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                emptyFollowImage.setVisibility(View.GONE);
                // Both failure paths stop the spinner, so a refresh can be started again.
                swipeRefresh.setRefreshing(false);
                statusAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void loadNextPage() {
        // The footer spinner stays visible until either callback hides it.
        loadMoreLayout.setVisibility(View.VISIBLE);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<List<Status>> call = apiService.getFollowingStatuses(page, language, userId);
        call.enqueue(new Callback<List<Status>>() {
            @Override
            public void onResponse(Call<List<Status>> call, Response<List<Status>> response) {
                // Once the fragment is detached, the answer is dropped and the footer is left as
                // it is.
                if (!isAdded()) return;

                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {

                        for (int i = 0; i < response.body().size(); i++) {

                            // Reported statuses are left out here as on the first page.
                            if (!isNotReported(response.body().get(i))) continue;
                            statuses.add(response.body().get(i));

                            if (showAds) {
                                adCounter++;
                                if (adCounter.equals(adInterval)) {
                                    adCounter = 0;

                                    if (preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("ADMOB"))
                                        statuses.add(new Status().setViewType(11));
                                    if (preferenceStore.getString("ADMIN_NATIVE_TYPE").equals("MAX"))
                                        statuses.add(new Status().setViewType(13));

                                }
                            }
                        }
                        // Ad spacing and reported-status filtering work as on the first page. The
                        // adapter is refreshed only when something arrived.
                        statusAdapter.notifyDataSetChanged();
                        page++;
                        // Loading is re-armed only after a non-empty page, so an empty page ends
                        // paging until a refresh.
                        hasMore = true;
                    }

                }
                // The footer is hidden after any answer, whether it was successful, empty or
                // unsuccessful.
                loadMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<Status>> call, Throwable t) {
                loadMoreLayout.setVisibility(View.GONE);
            }
        });
    }

    public boolean isNotReported(Status status) {
        // Two keys are checked. For a status with id 42 from user 7, these are "user_reported_7"
        // and "status_reported_42", and either one holding "TRUE" excludes the status.
        PreferenceStore preferenceStore = new PreferenceStore(getActivity().getApplicationContext());
        if (preferenceStore.getString("user_reported_" + status.getUserid()).equals("TRUE")) {
            return false;
        } else if (preferenceStore.getString("status_reported_" + status.getId()).equals("TRUE")) {
            return false;
        } else {
            return true;
        }
    }

}
