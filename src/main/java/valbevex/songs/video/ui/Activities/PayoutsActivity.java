/*
 * Shows the signed-in user's withdrawal records in a vertical list with pull-to-refresh. onCreate
 * reads the optional "from" extra, sets up the toolbar, binds views, wires listeners and then
 * calls loadPayouts. A swipe or the retry button calls loadPayouts again. Its callback refills the
 * shared payouts list the adapter was built on and shows exactly one of the list, the empty image
 * or the error layout. Back and Up both open MainActivity when "from" was given, and otherwise do
 * a normal back.
 */
package valbevex.songs.video.ui.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.PayoutAdapter;

import api.ApiClient;
import api.ApiService;

import com.safedk.android.utils.Logger;

import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.Payout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayoutsActivity extends AppCompatActivity {
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Backing list handed to the adapter in bindViews; it is cleared and refilled in place, so the
     * adapter shows new rows after notifyDataSetChanged without being replaced.
     */
    private List payouts;
    private PayoutAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private LinearLayout errorLayout;
    private ImageView emptyImage;
    private Button retryButton;
    /**
     * Non-null only when the launching Intent carried a "from" string; it decides whether leaving
     * this screen opens MainActivity or does a plain back.
     */
    protected String fromScreen;

    public PayoutsActivity() {
        payouts = new ArrayList();
        fromScreen = null;
    }

    /**
     * Hides all three content views while the spinner runs, so stale rows or an old error are not
     * visible during the request.
     */
    public void loadPayouts() {
        swipeRefresh.setRefreshing(true);
        emptyImage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);

        swipeRefresh.setRefreshing(true);

        PreferenceStore prefStore = new PreferenceStore(this);
        // When not logged in, these defaults of id 0 and an empty token are still sent with the
        // request.
        Integer userId = 0;
        String userToken = "";

        // The user's id and token are read only when the stored "LOGGED" value equals "TRUE";
        // parseInt throws if "ID_USER" does not hold a number.
        if (prefStore.getString("LOGGED").toString().equals("TRUE")) {
            userId = Integer.parseInt(prefStore.getString("ID_USER"));
            userToken = prefStore.getString("TOKEN_USER");
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);

        Call<List<Payout>> call = apiService.getWithdrawalsByUser(userId, userToken);

        call.enqueue(new Callback<List<Payout>>() {

            // A network failure stops the spinner and shows the error layout, whose retry button
            // calls loadPayouts again.
            @Override
            public void onFailure(Call<List<Payout>> call, Throwable t) {

                swipeRefresh.setRefreshing(false);
                emptyImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<List<Payout>> call, Response<List<Payout>> response) {

                swipeRefresh.setRefreshing(false);
                // checkResponse is called before the success check, so it sees unsuccessful
                // responses too.
                api.ApiClient.checkResponse(PayoutsActivity.this, response);
                // There are three outcomes: a successful reply with rows shows the list, a
                // successful reply with size 0 shows the empty image, and an unsuccessful HTTP
                // status shows the error layout.
                if (response.isSuccessful()) {
                    if (response.body().size() != 0) {
                        // The list is cleared before copying, so a refresh replaces the rows
                        // instead of appending duplicates.
                        payouts.clear();
                        for (int i = 0; i < response.body().size(); i++) {
                            payouts.add(response.body().get(i));
                        }
                        adapter.notifyDataSetChanged();

                        emptyImage.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        emptyImage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                    }

                } else {

                    emptyImage.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Must run after bindViews, because it dereferences swipeRefresh and retryButton.
     */
    private void setListeners() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPayouts();
            }
        });

        //On a Retry button click, retry loading
        retryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                loadPayouts();
            }
        });
    }


    /**
     * Must run before loadPayouts, since that method and its callback touch these views and the
     * adapter.
     */
    private void bindViews() {
        emptyImage = findViewById(R.id.imageView_empty_payout);
        retryButton = findViewById(R.id.button_try_again);
        swipeRefresh = findViewById(R.id.swipe_refreshl_image_payout);
        errorLayout = findViewById(R.id.linear_layout_page_error);
        // Initialize the RecyclerView
        recyclerView = findViewById(R.id.recycler_view_image_payout);

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        adapter = new PayoutAdapter(payouts, getApplicationContext());

        // This is the manager actually set on the RecyclerView; it is built with the application
        // context and defaults to vertical, top-to-bottom order.
        layoutManager = new LinearLayoutManager(getApplicationContext());

        // Set the adapter and layout manager to the RecyclerView
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * With fromScreen set, back starts MainActivity and finishes this screen instead of returning
     * to the previous entry; both paths play the same back animation.
     */
    public void onBackPressed() {
        if (fromScreen != null) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivitySafely(this, mainIntent);
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
        }
    }

    /**
     * The Up arrow behaves exactly like onBackPressed and returns true to consume the event; any
     * other item goes to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:
                if (fromScreen != null) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivitySafely(this, mainIntent);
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


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payouts);

        //Retrieve the Intent Extras
        Bundle extras = getIntent().getExtras();

        //getting the screen that opened this activity, if any
        try {
            // When the Intent has no extras, extras is null and the exception is caught, so a
            // missing bundle and a missing "from" key both leave fromScreen null.
            fromScreen = extras.getString("from");
        } catch (Exception ex) {
            fromScreen = null;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.withdrawals));
        setSupportActionBar(toolbar);
        // Shows the Up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindViews();
        setListeners();

        //load the payouts
        loadPayouts();
    }

    /**
     * Starts the intent from the given context, or returns without doing anything when the intent
     * is null.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
