package valbevex.songs.video.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import adapter.StatusAdapter;
import api.ApiClient;
import api.ApiService;
import app.follow.UserFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valbevex.songs.video.Provider.PreferenceStore;
import valbevex.songs.video.R;
import valbevex.songs.video.model.ApiResponse;
import valbevex.songs.video.model.ApiValue;

/**
 * A user's profile: avatar, name, verified badge and follow button (the edit button on one's own), above the
 * user's statuses (UserFragment). It is started with the extras id, name and image.
 */
public class UserActivity extends AppCompatActivity {

    public int userId;
    public String name;
    public String image;
    public PreferenceStore preferences;
    public Button followButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        preferences = new PreferenceStore(getApplicationContext());
        userId = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.text_view_user_activity_name)).setText(name);
        StatusAdapter.loadImage(image, findViewById(R.id.circle_image_view_user_activity), R.drawable.profile);
        followButton = findViewById(R.id.button_user_activity_follow);
        followButton.setOnClickListener(v -> follow());
        View editButton = findViewById(R.id.button_user_activity_edit);
        editButton.setVisibility(isMe() ? View.VISIBLE : View.GONE);
        editButton.setOnClickListener(v -> startActivity(new Intent(this, EditActivity.class)
                .putExtra("id", userId).putExtra("name", preferences.getString("NAME_USER")).putExtra("image", preferences.getString("IMAGE_USER"))));

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("user", userId);
            arguments.putString("name", name);
            arguments.putString("image", image);
            arguments.putString("type", "user");
            UserFragment fragment = new UserFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout_user_activity, fragment).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadUser();
    }

    public boolean isMe() {
        return preferences.getString("LOGGED").equals("TRUE") && preferences.getString("ID_USER").equals(String.valueOf(userId));
    }

    /**
     * The badge and the follow state, as the viewer (-1 when logged out) sees them.
     */
    public void loadUser() {
        int viewer = preferences.getString("LOGGED").equals("TRUE") ? Integer.parseInt(preferences.getString("ID_USER")) : -1;
        ApiClient.getClient().create(ApiService.class).getUser(userId, viewer).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                for (ApiValue value : response.body().getValues()) {
                    if (value.getName().equals("trusted")) {
                        findViewById(R.id.image_view_user_activity_verified).setVisibility(value.getValue().equals("true") ? View.VISIBLE : View.GONE);
                    }
                    if (value.getName().equals("follow")) {
                        followButton.setText(value.getValue().equals("true") ? "UnFollow" : "Follow");
                    }
                }
                followButton.setVisibility(isMe() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
            }
        });
    }

    public void follow() {
        if (!preferences.getString("LOGGED").equals("TRUE")) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        followButton.setEnabled(false);
        ApiClient.getClient().create(ApiService.class).followUser(userId, Integer.parseInt(preferences.getString("ID_USER")),
                preferences.getString("TOKEN_USER")).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                followButton.setEnabled(true);
                if (response.isSuccessful() && response.body().getCode() == 200) {
                    followButton.setText("UnFollow");
                } else if (response.isSuccessful() && response.body().getCode() == 202) {
                    followButton.setText("Follow");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                followButton.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }
}
