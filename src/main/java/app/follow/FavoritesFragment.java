/*
 * Shows the user's saved statuses in a one-column pull-to-refresh list, inserting native ad rows
 * at a configured interval. onCreateView inflates the layout and calls initViews to wire the
 * RecyclerView, loading dialog and adapter before attaching the swipe listener, because both the
 * listener and loadFavorites use refreshLayout. The statuses list is given to the adapter once and
 * then rebuilt in place by loadFavorites. loadFavorites runs whenever the fragment becomes visible
 * or the user swipes, and both paths first reset adCounter.
 */
package app.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.StatusAdapter;

import dialog.LoadingDialog;

import valbevex.songs.video.Provider.FavoritesStorage;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Status;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends Fragment {
    public List<Status> statuses;
    public RecyclerView recyclerView;
    public StatusAdapter adapter;
    public PreferenceStore storage;

    /**
     * Counts favorites added since the last ad row; loadFavorites inserts an ad and resets it to 0
     * when it reaches adInterval.
     */
    public Integer adCounter;
    public Integer adInterval;
    public Boolean nativeAdsEnabled;
    public Integer initialCounter;
    public View rootView;

    public ImageView emptyImageView;
    public RelativeLayout favoritesLayout;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public LoadingDialog dialog;

    /**
     * Defaults before any preferences are read: ads off, an interval of 8 and a counter of 0.
     */
    public FavoritesFragment() {
        super();
        initialCounter = 0;
        statuses = new ArrayList<>();
        adCounter = initialCounter;
        adInterval = 8;
        nativeAdsEnabled = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);
        storage = new PreferenceStore(getActivity().getApplicationContext());
        initViews(rootView);
        setupRefreshListener();
        return rootView;
    }

    public void initViews(View rootView) {
        // Native ads are shown unless disabled or the user is subscribed.
        PreferenceStore storage = new PreferenceStore(getActivity().getApplicationContext());
        // Any ADMIN_NATIVE_TYPE other than "FALSE" turns ads on and takes the interval from
        // ADMIN_NATIVE_LINES. parseInt throws NumberFormatException if that value is not an
        // integer.
        if(!storage.getString("ADMIN_NATIVE_TYPE").equals("FALSE")){
            nativeAdsEnabled = true;
            adInterval = Integer.parseInt(storage.getString("ADMIN_NATIVE_LINES"));
        }
        // This check runs after the ad check, so a subscribed user has ads off whatever the ad
        // type is.
        if(storage.getString("SUBSCRIBED").equals("TRUE")) {
            nativeAdsEnabled = false;
        }

        //Set favorites layout
        favoritesLayout = rootView.findViewById(R.id.activity_favorites);

        //Set RecyclerView
        recyclerView = rootView.findViewById(R.id.recycle_view_home_favorite);
        refreshLayout = rootView.findViewById(R.id.swipe_refreshl_home_favorite);
        emptyImageView = rootView.findViewById(R.id.imageView_empty_favorite);

        // Set a one-column grid layout manager.
        layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);

        // Assign find views for recyclerView and swipeRefreshLayout
        recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycle_view_home_favorite);
        refreshLayout = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe_refreshl_home_favorite);

        // The loading dialog targets the RecyclerView and is passed into the adapter.
        dialog = new LoadingDialog.Builder(getActivity())
                .setTargetView(recyclerView)
                .setLayout(R.layout.dialog_view)
                .build();
        // Create an adapter for the RecyclerView
        adapter = new StatusAdapter(statuses, null, getActivity(), dialog, true);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list reloads only when the fragment becomes visible, and resetting the counter
        // restarts ad spacing from the first favorite.
        if (isVisibleToUser) {
            adCounter = 0;
            loadFavorites();
        }
    }


    public final void loadFavorites() {
        refreshLayout.setRefreshing(true);
        List<Status> items = new FavoritesStorage(getActivity().getApplicationContext()).getFavorites();

        // Treat a missing list as empty
        if (items == null) {
            items = new ArrayList<>();
        }

        PreferenceStore storage = new PreferenceStore(getActivity().getApplicationContext());

        // List is not empty, proceed to add new data to the adapter
        if (items.size() != 0) {

            // Clear existing items
            statuses.clear();

            // Position 0 always holds an entry of view type 0, so favorites start at position 1.
            statuses.add(new Status().setViewType(0));

            for (int i = 0; i < items.size(); i++) {
                Status status = new Status();
                status = items.get(i);
                statuses.add(status);

                //check if it is time to show an ad
                if(nativeAdsEnabled){
                    adCounter++;
                    // Integer.equals compares the values. With an interval of 8 and type ADMOB, 20
                    // favorites give 1 + 20 + 2 = 23 rows, with ads after the 8th and 16th
                    // favorites. If the interval is 0 or less, the counter never matches it.
                    if (adCounter.equals(adInterval)) {
                        adCounter = 0;
                        // Type 11 is used for ADMOB and 13 for MAX. Any other enabled type still
                        // advances the counter but adds no row.
                        if(storage.getString("ADMIN_NATIVE_TYPE").equals("ADMOB")) {
                            statuses.add(new Status().setViewType(11));
                        }
                        if(storage.getString("ADMIN_NATIVE_TYPE").equals("MAX")) {
                            statuses.add(new Status().setViewType(13));
                        }

                    }
                }
            }

            adapter.notifyDataSetChanged();

            // Show RecyclerView and hide empty state
            emptyImageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            // Show empty state and hide RecyclerView
            emptyImageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // The load runs synchronously, so the spinner turned on at the start is cleared here in
        // the same call.
        refreshLayout.setRefreshing(false);

    }


    public void setupRefreshListener(){
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adCounter = 0;
                loadFavorites();
            }
        });
    }
}
